/*
 * Fallback run when the configured interface matches none of the known ones: it shows a message,
 * then finishes the activity.
 */
package com.solletra.rust.pro;

/**
 * 设置中的翻译接口不是已知的三种：提示后关闭页面。
 */
public class FanyUnknownModeRunnable implements Runnable {
    private final FanyActivity activity;

    public FanyUnknownModeRunnable(FanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showMessage("未知的翻译接口，请在设置中重新选择。");
        activity.finish();
    }
}
