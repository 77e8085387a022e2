/*
 * Runnable for the bookmark screen's back key that closes it the same way the close button does.
 */
package com.solletra.rust.pro;

/**
 * 书签页的返回键：关闭页面。
 */
public class ShuqKeyListener implements Runnable {
    private final ShuqActivity activity;

    public ShuqKeyListener(ShuqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // onClick does not read its view, so null is passed.
        new ShuqBackClickListener(activity).onClick(null);
    }
}
