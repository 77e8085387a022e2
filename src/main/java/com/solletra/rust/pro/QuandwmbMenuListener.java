/*
 * A Runnable that finishes QuandwmbActivity when run.
 */
package com.solletra.rust.pro;

/**
 * 返回键：关闭页面。
 */
public class QuandwmbMenuListener implements Runnable {
    private final QuandwmbActivity activity;

    public QuandwmbMenuListener(QuandwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
