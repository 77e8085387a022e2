/*
 * Click handler that routes the top-left button through the activity's onBackPressed, so the
 * button behaves exactly like the back key.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 左上角的返回按钮：同返回键。
 */
public class DaimbBackButtonListener implements View.OnClickListener {
    private final DaimbActivity activity;

    public DaimbBackButtonListener(DaimbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
