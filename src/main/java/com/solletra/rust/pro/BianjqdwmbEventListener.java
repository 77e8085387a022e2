/*
 * Back-key hook that clears QuanjblActivity.pendingText and finishes, doing the same as
 * BianjqdwmbBackListener.
 */
package com.solletra.rust.pro;

/**
 * 返回键：同返回按钮，不保存。
 */
public class BianjqdwmbEventListener implements Runnable {
    private final BianjqdwmbActivity activity;

    public BianjqdwmbEventListener(BianjqdwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QuanjblActivity.pendingText = "";
        activity.finish();
    }
}
