/*
 * Deletes the cached images under cacheDir/image/ for the current modName, then reloads the units
 * so the previews are made again.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 重新扫描单位，并清掉本模组的预览图缓存（图片改过后重新裁剪）。
 */
public class ReloadClickListener implements View.OnClickListener {
    private final DanwbjActivity activity;

    public ReloadClickListener(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteRecursively(activity.getCacheDir().getAbsolutePath() + "/image/" + QuanjblActivity.modName);
        LoadUnitsRunnable.reload(activity);
    }
}
