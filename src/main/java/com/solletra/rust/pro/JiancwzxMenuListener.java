/*
 * Runnable bound to the back key that finishes the check page.
 */
package com.solletra.rust.pro;

/**
 * 返回键：关闭页面。
 */
public class JiancwzxMenuListener implements Runnable {
    private final JiancwzxActivity activity;

    public JiancwzxMenuListener(JiancwzxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
