/*
 * Closes the theme screen on the back key with the same fixed exit animation as the return button.
 */
package com.solletra.rust.pro;

/**
 * 主题页的返回键：关闭页面。
 */
public class ZhutBackListener implements Runnable {
    private final ZhutActivity activity;

    public ZhutBackListener(ZhutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
