/*
 * Back key of the pack page: it finishes with the same exit transition as the button.
 */
package com.solletra.rust.pro;

/**
 * 关闭打包页。
 */
public class DabBackListener implements Runnable {
    private final DabActivity activity;

    public DabBackListener(DabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
