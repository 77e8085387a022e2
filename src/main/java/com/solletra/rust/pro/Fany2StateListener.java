/*
 * Rebuilds entries from the cache and notifies the adapter. If the cache file is missing, the list
 * is left as it is. Empty lines are skipped, as in the first load.
 */
package com.solletra.rust.pro;

/**
 * 从编辑页或机翻页回来：两者把结果写进缓存 iniPath，从缓存重新读取翻译行。
 */
public class Fany2StateListener implements Runnable {
    private final Fany2Activity activity;

    public Fany2StateListener(Fany2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (StringUtil.exists(activity.iniPath)) {
            activity.entries.clear();
            for (String line : StringUtil.split(StringUtil.readText(activity.iniPath), "\n")) {
                if (!line.isEmpty()) {
                    activity.entries.add(line);
                }
            }
            activity.translationScanner.notifyDataSetChanged();
        }
    }
}
