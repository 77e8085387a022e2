/*
 * Clear-cache button: deletes every entry inside the app cache directory, then refreshes the shown
 * cache size.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 清理缓存：删除缓存目录里的全部内容，再刷新缓存报告。
 */
public class ClearCacheListener implements View.OnClickListener {
    private final ShezActivity activity;

    public ClearCacheListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each top-level entry is removed recursively, and the cache directory itself is kept.
        for (String file : StringUtil.listFiles(activity.getCacheDir().getAbsolutePath())) {
            activity.deleteRecursively(file);
        }
        activity.refreshCacheSize();
    }
}
