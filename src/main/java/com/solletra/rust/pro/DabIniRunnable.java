/*
 * Sets the status line to the ini file now being processed. The name is fixed when the object is
 * built.
 */
package com.solletra.rust.pro;

/**
 * 状态行显示正在处理的ini文件。
 */
public class DabIniRunnable implements Runnable {
    private final DabActivity activity;
    private final String file;

    public DabIniRunnable(DabActivity activity, String file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        activity.statusLabel.setText("正在处理:" + file);
    }
}
