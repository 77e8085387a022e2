/*
 * Runs on a worker thread and fills the shared entries list. The cache holds one row per line, and
 * empty lines are skipped. Only the adapter swap and the hiding of the loading layer are posted to
 * the UI thread.
 */
package com.solletra.rust.pro;

/**
 * 后台读取翻译行：有缓存 iniPath 时读缓存，否则扫描模组目录并写入缓存；读完显示列表。
 */
public class Fany2LoadRunnable implements Runnable {
    private final Fany2Activity activity;

    public Fany2LoadRunnable(Fany2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.entries.clear();
        if (StringUtil.exists(activity.iniPath)) {
            for (String line : StringUtil.split(StringUtil.readText(activity.iniPath), "\n")) {
                if (!line.isEmpty()) {
                    activity.entries.add(line);
                }
            }
        } else {
            // scanPath fills entries from themePath. The rows are then joined and written to
            // iniPath, so the next load reads the cache instead of scanning.
            activity.scanPath(QuanjblActivity.themePath);
            StringUtil.writeFile(activity.iniPath, StringUtil.join(activity.entries.toStringArray()));
        }
        activity.runOnUiThread(() -> {
            activity.progressBar.setAdapter(activity.translationScanner);
            activity.contentLayout.setVisible(false);
        });
    }
}
