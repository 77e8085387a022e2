/*
 * Only records ShezActivity's class name in pendingPath and closes the drawer; this method starts
 * no page itself.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 设置：关闭侧滑菜单后打开设置页。
 */
public class SettingsClickListener implements View.OnClickListener {
    private final XinzyActivity activity;

    public SettingsClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPath = ShezActivity.class.getName();
        activity.rootLayout.closeDrawer();
    }
}
