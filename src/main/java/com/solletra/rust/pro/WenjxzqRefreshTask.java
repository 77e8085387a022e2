/*
 * Runs on the main thread after a listing finishes. It tells the adapter its data changed, then
 * shows the list in place of the loading panel.
 */
package com.solletra.rust.pro;

/**
 * 列表加载完成（主线程）：刷新列表并显示，隐藏加载圈。
 */
public class WenjxzqRefreshTask implements Runnable {
    private final WenjxzqActivity activity;

    public WenjxzqRefreshTask(WenjxzqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listAdapter.notifyDataSetChanged();
        activity.fileList.setVisible(true);
        activity.contentLayout.setVisible(false);
    }
}
