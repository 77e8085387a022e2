/*
 * Posted to the UI thread to show the running count of ini files found so far.
 */
package com.solletra.rust.pro;

/**
 * 每找到一个 ini 更新一次加载进度。
 */
public class LoadProgressRunnable implements Runnable {
    private final DanwbjActivity activity;

    public LoadProgressRunnable(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.statusText.setText("加载单位...(" + activity.totalCount + ")");
    }
}
