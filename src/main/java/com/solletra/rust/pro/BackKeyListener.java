/*
 * Runnable back-key hook that finishes whichever activity was passed to its constructor.
 */
package com.solletra.rust.pro;

/**
 * 返回键：关闭创建它的页面（BaocfyActivity、DanwbjActivity）。
 */
public class BackKeyListener implements Runnable {
    private final android.app.Activity activity;

    public BackKeyListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
