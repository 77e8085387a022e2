/*
 * Entry point for the background scan. reload shows the loading panel and starts a thread running
 * this class, which resets the state and rescans.
 */
package com.solletra.rust.pro;

/**
 * 后台扫描模组目录（QuanjblActivity.modRootPath）下的全部单位。先清空上次的结果，
 * 因为 loadThemesRecursively 只会追加。
 */
public class LoadUnitsRunnable implements Runnable {
    private final DanwbjActivity activity;

    public LoadUnitsRunnable(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        clear(activity);
        activity.loadThemesRecursively(QuanjblActivity.modRootPath);
    }

    // 清空列表和统计
    public static void clear(DanwbjActivity a) {
        // loaded stays false until LoadFinishedRunnable sets it after the scan.
        a.loaded = false;
        a.entries.clear();
        a.nameList.clear();
        // The chained assignment zeroes all five counters in one statement.
        a.totalCount = a.buildingCount = a.builderCount = a.bioCount = a.bugCount = 0;
    }

    // 显示加载状态（列表先隐藏，扫描中不被绘制），再开线程扫描
    public static void reload(DanwbjActivity a) {
        a.searchField.setVisible(false);
        a.contentLayout.setVisible(true);
        a.progressView.setVisible(true);
        a.statusText.setText("加载单位...");
        new Thread(new LoadUnitsRunnable(a)).start();
    }
}
