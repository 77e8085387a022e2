/*
 * Back-key hook for XinzyActivity. A press while the drawer is open only closes the drawer; a
 * press while it is closed finishes the activity.
 */
package com.solletra.rust.pro;

/**
 * 返回键：侧滑菜单打开时先关闭它，否则退出。
 */
public class BackPressListener implements Runnable {
    private final XinzyActivity activity;

    public BackPressListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.rootLayout.isDrawerOpen()) {
            activity.rootLayout.closeDrawer();
        } else {
            activity.finish();
        }
    }
}
