/*
 * Opens ZhutActivity with the same transition pair that SetGameListener uses.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 设置主题：打开主题页。
 */
public class SetThemeListener implements View.OnClickListener {
    private final ShezActivity activity;

    public SetThemeListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(new ZhutActivity());
        activity.overridePendingTransition(2130771969, 2130771970);
    }
}
