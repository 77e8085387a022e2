/*
 * Retries the notice load on click, using the list view's visibility as the sign that the last
 * attempt failed.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 点击加载文字：上次加载失败（转圈已收起）时清空后重新加载公告，加载中不做什么。
 */
public class GonggProgressTextListener implements View.OnClickListener {
    private final GonggActivity activity;

    public GonggProgressTextListener(GonggActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.listView.getView().getVisibility() != View.VISIBLE) {
            // Resets the pending count and removes the old rows, so a retry starts from an empty
            // notice.
            activity.pendingCount = 0;
            activity.itemLayout.group.removeAllViews();
            activity.listView.setVisible(true);
            activity.progressText.setText("加载数据...");
            activity.loadNotice(activity.noticeUrl);
        }
    }
}
