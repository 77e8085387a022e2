/*
 * Back-key action that finishes the translation list page directly.
 */
package com.solletra.rust.pro;

/**
 * 返回键：关闭翻译列表。
 */
public class Fany2EventListener implements Runnable {
    private final Fany2Activity activity;

    public Fany2EventListener(Fany2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
