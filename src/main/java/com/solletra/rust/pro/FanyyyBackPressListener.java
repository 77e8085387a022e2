/*
 * Back-key handler, run as a Runnable, that finishes the language page the same way the back
 * button does.
 */
package com.solletra.rust.pro;

/**
 * 返回键：关闭页面，回到模组页。
 */
public class FanyyyBackPressListener implements Runnable {
    private final FanyyyActivity activity;

    public FanyyyBackPressListener(FanyyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
