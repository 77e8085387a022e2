/*
 * Reads the filter text, switches the screen to its loading state, then clears the unit list and
 * searches under QuanjblActivity.modRootPath on a new thread.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 按名称或显示名称搜索单位，输入为空时列出全部。
 */
public class SearchClickListener implements View.OnClickListener {
    private final DanwbjActivity activity;

    public SearchClickListener(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is read on the main thread before the worker starts.
        final String text = activity.filterInput.getText();
        activity.searchField.setVisible(false);
        activity.contentLayout.setVisible(true);
        activity.progressView.setVisible(true);
        activity.statusText.setText("搜索单位...");
        new Thread(() -> {
            LoadUnitsRunnable.clear(activity);
            activity.searchThemes(QuanjblActivity.modRootPath, text);
        }).start();
    }
}
