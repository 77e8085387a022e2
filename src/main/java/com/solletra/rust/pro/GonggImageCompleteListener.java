/*
 * Download-complete callback that adds one to the pending count and posts a GonggShowImageTask to
 * the UI thread; that task takes it off again once the image is added.
 */
package com.solletra.rust.pro;

/**
 * 公告图片下载完成：和已缓存的图片一样显示出来。
 */
public class GonggImageCompleteListener implements AlertDialogBuilder.ResultListener {
    private final GonggActivity activity;
    private final String imagePath;

    public GonggImageCompleteListener(GonggActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onResult(String path) {
        activity.pendingCount++;
        activity.runOnUiThread(new GonggShowImageTask(activity, imagePath));
    }
}
