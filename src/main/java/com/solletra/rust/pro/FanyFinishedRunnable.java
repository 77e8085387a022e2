/*
 * Writes every row in files, translated or not, back to currentFile. entries holds only the
 * translated rows, so its size is the count that gets reported.
 */
package com.solletra.rust.pro;

/**
 * 结束：把各行写回翻译列表的缓存（翻译列表回来时重新读取），报告已翻译的行数，关闭页面。
 */
public class FanyFinishedRunnable implements Runnable {
    private final FanyActivity activity;

    public FanyFinishedRunnable(FanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StringUtil.writeFile(activity.currentFile, StringUtil.join(activity.files));
        activity.showMessage("机翻结束，已翻译 " + activity.entries.size() + "/" + activity.files.length + " 行");
        activity.finish();
    }
}
