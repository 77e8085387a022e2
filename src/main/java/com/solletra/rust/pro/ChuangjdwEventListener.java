/*
 * Back key of the create-unit page: it finishes the activity.
 */
package com.solletra.rust.pro;

/**
 * 返回键：关闭创建单位。
 */
public class ChuangjdwEventListener implements Runnable {
    private final ChuangjdwActivity activity;

    public ChuangjdwEventListener(ChuangjdwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
