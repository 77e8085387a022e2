/*
 * Handles the bookmark screen's close button by finishing the activity with an overridden
 * transition; the item-click and back-key handlers reuse it.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 书签页的返回按钮：关闭页面。
 */
public class ShuqBackClickListener implements View.OnClickListener {
    private final ShuqActivity activity;

    public ShuqBackClickListener(ShuqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish() so this transition replaces the default one; 0 means no
        // enter animation.
        activity.overridePendingTransition(0, 2130771968);
    }
}
