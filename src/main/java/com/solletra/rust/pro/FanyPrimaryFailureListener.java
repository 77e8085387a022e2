/*
 * The isFinishing check drops errors that arrive after the page was closed. Otherwise, the rows
 * translated so far are saved through FanyFinishedRunnable, which also finishes the page.
 */
package com.solletra.rust.pro;

/**
 * 一行翻译失败：提示“翻译失败。”并停止，已翻译的行照常写回。页面已关闭（取消）时不处理。
 */
public class FanyPrimaryFailureListener implements AlertDialogBuilder.ErrorListener {
    private final FanyActivity activity;

    public FanyPrimaryFailureListener(FanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        if (!activity.isFinishing()) {
            activity.showMessage("翻译失败。");
            new FanyFinishedRunnable(activity).run();
        }
    }
}
