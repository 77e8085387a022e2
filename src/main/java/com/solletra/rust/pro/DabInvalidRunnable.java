/*
 * Sets the status line to say the mod directory is invalid.
 */
package com.solletra.rust.pro;

/**
 * 状态行显示“无效的模组目录”。
 */
public class DabInvalidRunnable implements Runnable {
    private final DabActivity activity;

    public DabInvalidRunnable(DabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.statusLabel.setText("无效的模组目录");
    }
}
