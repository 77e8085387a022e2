/*
 * Handles the file picker's back key: away from the storage root it reloads the list for a path
 * derived from the current one, and at the root it closes the screen.
 */
package com.solletra.rust.pro;

/**
 * 文件选择器的返回键：在存储根目录之下时回到上级，否则关闭页面。
 */
public class WenjxzqKeyListener implements Runnable {
    private final WenjxzqActivity activity;

    public WenjxzqKeyListener(WenjxzqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String path = activity.currentPath;
        // Both the bare root and the root with a trailing slash count as the top, so neither form
        // is ever left by this key.
        if (!path.equals(StoragePaths.externalRoot) && !path.equals(StoragePaths.externalRoot + "/")) {
            WenjxzqLoadTask.open(activity, WenjxzqActivity.getFileName(path));
        } else {
            new WenjxzqBackClickListener(activity).onClick(null);
        }
    }
}
