/*
 * Runs as the back-key handler for the add-mod page: it finishes the page and then applies the
 * same exit transition as the back button.
 */
package com.solletra.rust.pro;

/**
 * 返回键：关闭。
 */
public class TianjmzKeyListener implements Runnable {
    private final TianjmzActivity activity;

    public TianjmzKeyListener(TianjmzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
