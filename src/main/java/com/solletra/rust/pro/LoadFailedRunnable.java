/*
 * UI-thread step that hides the progress view and shows a load-failure status when the mod folder
 * is missing.
 */
package com.solletra.rust.pro;

/**
 * 模组目录不存在（不是文件夹）。
 */
public class LoadFailedRunnable implements Runnable {
    private final DanwbjActivity activity;

    public LoadFailedRunnable(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressView.setVisible(false);
        activity.statusText.setText("加载失败：模组目录不存在");
    }
}
