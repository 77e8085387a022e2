/*
 * Back button of the pack page: it finishes with the same exit transition as the back key.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 关闭打包页。
 */
public class DabButtonListener implements View.OnClickListener {
    private final DabActivity activity;

    public DabButtonListener(DabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
