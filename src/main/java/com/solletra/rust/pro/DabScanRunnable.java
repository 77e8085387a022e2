/*
 * Runnable that sets the packing page's status line to a fixed scanning message.
 */
package com.solletra.rust.pro;

/**
 * 状态行显示“正在扫描文件...”。
 */
public class DabScanRunnable implements Runnable {
    private final DabActivity activity;

    public DabScanRunnable(DabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.statusLabel.setText("正在扫描文件...");
    }
}
