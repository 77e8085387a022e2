/*
 * The code editor's back key closes the open drawer first. Only when no drawer is open does it
 * exit through the confirmation path.
 */
package com.solletra.rust.pro;

/**
 * 代码编辑的返回键：先收起编译日志，否则同返回按钮。
 */
public class ViewClickListener implements Runnable {
    private final DaimbjActivity activity;

    public ViewClickListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.rootContainer.isDrawerOpen()) {
            activity.rootContainer.closeDrawer();
        } else {
            activity.exitWithConfirm();
        }
    }
}
