package com.solletra.rust.pro;

import android.view.View;

/**
 * + 图标：添加模组/地图。
 */
public class AddIconClickListener implements View.OnClickListener {
    private final XinzyActivity activity;

    public AddIconClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(new TianjmzActivity());
        activity.overridePendingTransition(2130771969, 2130771970);
    }
}
