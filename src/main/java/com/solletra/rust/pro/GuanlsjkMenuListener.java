/*
 * Back-key Runnable for the database management page; it only finishes the activity.
 */
package com.solletra.rust.pro;

/**
 * 数据库管理页的返回键：关闭页面。
 */
public class GuanlsjkMenuListener implements Runnable {
    private final GuanlsjkActivity activity;

    public GuanlsjkMenuListener(GuanlsjkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
