/*
 * Closes the notice page on a button click, then sets a custom transition for the closing page.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 公告页的返回按钮：关闭页面。
 */
public class GonggBackButtonListener implements View.OnClickListener {
    private final GonggActivity activity;

    public GonggBackButtonListener(GonggActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called after finish so the transition applies to this exit; 0 means no enter animation.
        activity.overridePendingTransition(0, 2130771968);
    }
}
