/*
 * Runs the ini scan on the calling thread, then merges the results and switches the page state on
 * the UI thread.
 */
package com.solletra.rust.pro;

/**
 * 检查模组目录（themePath）的 ini 文件；结果先收在新列表里，回到界面线程再放进列表框的数据。
 */
public class JiancwzxScanTask implements Runnable {
    private final JiancwzxActivity activity;

    public JiancwzxScanTask(JiancwzxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final StringItemList shown = activity.errorItems;
        // scanIniFiles appends to errorItems, so a fresh list is swapped in for the scan and the
        // shown list is only changed on the UI thread.
        activity.errorItems = new StringItemList();
        activity.scanIniFiles(QuanjblActivity.themePath);
        final StringItemList found = activity.errorItems;
        activity.runOnUiThread(() -> {
            activity.errorItems = shown;
            shown.addAll(found);
            activity.resultAdapter.notifyDataSetChanged();
            if (found.size() > 0) {
                activity.rootLayout.setVisible(false);
            } else {
                activity.spinner.setVisible(false);
                activity.statusText.setText("检查完成，没有发现问题。");
            }
        });
    }
}
