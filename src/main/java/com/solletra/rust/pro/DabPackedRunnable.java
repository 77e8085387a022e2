/*
 * Runnable that sets the packing page's status line to the text given when it was constructed,
 * such as the packed-to path.
 */
package com.solletra.rust.pro;

/**
 * 状态行显示“已打包至:<路径>”。
 */
public class DabPackedRunnable implements Runnable {
    private final DabActivity activity;
    private final String text;

    public DabPackedRunnable(DabActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.statusLabel.setText(text);
    }
}
