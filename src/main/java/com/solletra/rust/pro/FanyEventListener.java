/*
 * Back key delegates to FanyReturnClickListener with a null view, which that listener never reads,
 * so cancelling and finishing happen the same way.
 */
package com.solletra.rust.pro;

/**
 * 返回键：同返回按钮，取消机翻并关闭页面。
 */
public class FanyEventListener implements Runnable {
    private final FanyActivity activity;

    public FanyEventListener(FanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new FanyReturnClickListener(activity).onClick(null);
    }
}
