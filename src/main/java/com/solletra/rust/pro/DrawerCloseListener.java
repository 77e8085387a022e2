/*
 * Reaches the main activity through its static instance; an empty pendingPath means no menu choice
 * was made. The path is cleared before the page starts, so a later drawer close does not open the
 * same page again.
 */
package com.solletra.rust.pro;

import android.content.Intent;

/**
 * 侧滑菜单关闭后打开菜单选中的页面（类名暂存在 pendingPath）。
 */
public class DrawerCloseListener implements Runnable {
    @Override
    public void run() {
        XinzyActivity activity = XinzyActivity.instance;
        if (!activity.pendingPath.isEmpty()) {
            Intent intent = new Intent().setClassName(activity, activity.pendingPath);
            activity.pendingPath = "";
            activity.startActivityForResult(intent, 0);
            activity.overridePendingTransition(2130771969, 2130771970);
        }
    }
}
