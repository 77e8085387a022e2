/*
 * Reloads bookmarks first so any edits show up, then reopens whatever currentPath holds now.
 */
package com.solletra.rust.pro;

/**
 * 从书签页等页面回来：重新读取书签，列出 currentPath（书签页选中书签时已把它设为该书签的目录）。
 */
public class WenjxzqResultListener implements Runnable {
    private final WenjxzqActivity activity;

    public WenjxzqResultListener(WenjxzqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadBookmarks();
        WenjxzqLoadTask.open(activity, activity.currentPath);
    }
}
