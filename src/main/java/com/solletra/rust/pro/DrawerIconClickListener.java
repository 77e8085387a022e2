/*
 * Click handler that opens the drawer of the main page's rootLayout from the left edge.
 */
package com.solletra.rust.pro;

import android.view.Gravity;
import android.view.View;

/**
 * 菜单图标：打开左侧侧滑菜单。
 */
public class DrawerIconClickListener implements View.OnClickListener {
    private final XinzyActivity activity;

    public DrawerIconClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootLayout.openDrawer(Gravity.LEFT);
    }
}
