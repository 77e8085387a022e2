/*
 * Writes image download progress into the notice page's loading text.
 */
package com.solletra.rust.pro;

/**
 * 下载公告图片时在加载文字上显示进度。
 */
public class GonggImageProgressListener implements AlertDialogBuilder.ProgressListener {
    private final GonggActivity activity;

    public GonggImageProgressListener(GonggActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int percent) {
        // Negative values are ignored, so the text keeps the last percentage shown.
        if (percent >= 0) {
            activity.progressText.setText("加载图片 " + percent + "%");
        }
    }
}
