/*
 * Closes the mod page directly rather than through onBackPressed. It passes 0 as the enter
 * animation and the fixed value shown as the exit animation.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 返回按钮：关闭模组页。
 */
public class DanwBackClickListener implements View.OnClickListener {
    private final DanwActivity activity;

    public DanwBackClickListener(DanwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
