/*
 * Back-key handler for the optimize screen; it finishes the activity with no custom transition.
 */
package com.solletra.rust.pro;

/**
 * 返回键：关闭页面。
 */
public class YouhBackListener implements Runnable {
    private final YouhActivity activity;

    public YouhBackListener(YouhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
