/*
 * Back key of the program list: it finishes the activity directly, with no prompt.
 */
package com.solletra.rust.pro;

/**
 * 程序列表的返回键：关闭页面。
 */
public class ChengxlbEventListener implements Runnable {
    private final ChengxlbActivity activity;

    public ChengxlbEventListener(ChengxlbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
