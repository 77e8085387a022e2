/*
 * Back-key action that closes the code table page. It passes 0 as the enter animation and the
 * fixed value shown as the exit animation.
 */
package com.solletra.rust.pro;

/**
 * 返回键：关闭代码表。
 */
public class DaimbBackListener implements Runnable {
    private final DaimbActivity activity;

    public DaimbBackListener(DaimbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
