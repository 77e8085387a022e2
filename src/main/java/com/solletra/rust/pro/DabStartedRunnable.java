/*
 * Runnable that sets the packing page's status line to a fixed message saying packing has started.
 */
package com.solletra.rust.pro;

/**
 * 状态行显示“正在打包...”。
 */
public class DabStartedRunnable implements Runnable {
    private final DabActivity activity;

    public DabStartedRunnable(DabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.statusLabel.setText("正在打包...");
    }
}
