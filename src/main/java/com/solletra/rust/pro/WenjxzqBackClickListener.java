/*
 * Closes the file chooser and clears import mode.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 文件选择器的返回按钮：关闭页面。
 */
public class WenjxzqBackClickListener implements View.OnClickListener {
    private final WenjxzqActivity activity;

    public WenjxzqBackClickListener(WenjxzqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reset before closing so the next opening of the chooser does not start in import mode.
        WenjxzqActivity.importMode = false;
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
