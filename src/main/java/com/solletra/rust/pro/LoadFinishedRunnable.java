/*
 * UI-thread step that runs after the unit scan: it marks the data loaded and binds the adapter.
 */
package com.solletra.rust.pro;

/**
 * 扫描完成：列表接上适配器并显示，隐藏加载面板，回到上次点中的位置；没有单位时提示。
 */
public class LoadFinishedRunnable implements Runnable {
    private final DanwbjActivity activity;

    public LoadFinishedRunnable(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loaded = true;
        activity.searchField.setAdapter(activity.adapter);
        activity.searchField.setVisible(true);
        if (activity.entries.isEmpty()) {
            activity.progressView.setVisible(false);
            activity.statusText.setText("没有单位");
        } else {
            activity.contentLayout.setVisible(false);
            // The saved index is clamped to the last entry, so the list never gets an out-of-range
            // selection. For example, index 12 with 8 entries selects 7.
            activity.searchField.getListView().setSelection(Math.min(activity.selectedIndex, activity.entries.size() - 1));
        }
    }
}
