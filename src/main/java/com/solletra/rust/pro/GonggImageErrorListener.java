/*
 * Download-failure callback that counts one more pending display task and posts a text row saying
 * the image failed to load.
 */
package com.solletra.rust.pro;

/**
 * 公告图片下载失败：在该处显示一行提示（不完整的文件已由下载删除）。
 */
public class GonggImageErrorListener implements AlertDialogBuilder.ErrorListener {
    private final GonggActivity activity;

    public GonggImageErrorListener(GonggActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.pendingCount++;
        activity.runOnUiThread(new GonggShowTextTask(activity, "图片加载失败"));
    }
}
