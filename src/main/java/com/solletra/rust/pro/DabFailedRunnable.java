/*
 * Sets the pack page's status line to the failure text.
 */
package com.solletra.rust.pro;

/**
 * 状态行显示“打包失败”。
 */
public class DabFailedRunnable implements Runnable {
    private final DabActivity activity;

    public DabFailedRunnable(DabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.statusLabel.setText("打包失败");
    }
}
