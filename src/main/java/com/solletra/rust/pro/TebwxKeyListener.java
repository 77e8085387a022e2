/*
 * Closes the special-thanks page when run as the back-key handler.
 */
package com.solletra.rust.pro;

/**
 * 特别鸣谢页的返回键：关闭页面。
 */
public class TebwxKeyListener implements Runnable {
    private final TebwxActivity activity;

    public TebwxKeyListener(TebwxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
