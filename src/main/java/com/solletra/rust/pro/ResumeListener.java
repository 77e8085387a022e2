/*
 * Passes selectedIndex to scheduleRefresh, so the refreshed list returns to the unit chosen last.
 */
package com.solletra.rust.pro;

/**
 * 从代码编辑器或创建单位回来：稍后重新加载列表，并回到上次点中的单位。
 */
public class ResumeListener implements Runnable {
    private final DanwbjActivity activity;

    public ResumeListener(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scheduleRefresh(activity.selectedIndex);
    }
}
