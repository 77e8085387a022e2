/*
 * Back-key handler for the custom optimization screen; it finishes the activity with no custom
 * transition.
 */
package com.solletra.rust.pro;

/**
 * 返回键：关闭页面。
 */
public class ZidyyhBackListener implements Runnable {
    private final ZidyyhActivity activity;

    public ZidyyhBackListener(ZidyyhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
