/*
 * On return from another screen, every count row is put back to 计算中... and the counts are redone
 * on a new thread.
 */
package com.solletra.rust.pro;

/**
 * 从自定义优化回来：文件可能已改，重新统计。
 */
public class YouhResumeListener implements Runnable {
    private final YouhActivity activity;

    public YouhResumeListener(YouhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        YouhScanTask.show(activity);
        new Thread(new YouhScanTask(activity)).start();
    }
}
