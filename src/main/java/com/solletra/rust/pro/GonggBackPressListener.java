/*
 * Back-key counterpart of the notice page's back button: it finishes the page and applies the same
 * closing transition.
 */
package com.solletra.rust.pro;

/**
 * 公告页的返回键：关闭页面。
 */
public class GonggBackPressListener implements Runnable {
    private final GonggActivity activity;

    public GonggBackPressListener(GonggActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
