/*
 * Back key of the create-mod page: it closes with nothing written and plays the same exit
 * transition as the button.
 */
package com.solletra.rust.pro;

/**
 * 返回键：不创建，关闭。
 */
public class ChuangjmzBackListener implements Runnable {
    private final ChuangjmzActivity activity;

    public ChuangjmzBackListener(ChuangjmzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
