/*
 * Stores position in DanwbjActivity.selectedIndex before reloading units, so the reload can scroll
 * back to it.
 */
package com.solletra.rust.pro;

/**
 * 计时结束：重新加载单位，加载完成后列表滚回第 position 项。
 */
public class RefreshTimerTask implements Runnable {
    private final DanwbjActivity activity;
    private final int position;

    public RefreshTimerTask(DanwbjActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.selectedIndex = position;
        LoadUnitsRunnable.reload(activity);
    }
}
