/*
 * Back-key handler that runs BianjxxBackListener's click logic with a null view, so changed fields
 * are saved before the page closes.
 */
package com.solletra.rust.pro;

/**
 * 返回键：与返回按钮相同，先保存再关闭。
 */
public class BianjxxEventListener implements Runnable {
    private final BianjxxActivity activity;

    public BianjxxEventListener(BianjxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new BianjxxBackListener(activity).onClick(null);
    }
}
