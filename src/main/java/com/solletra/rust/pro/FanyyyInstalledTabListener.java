/*
 * Tab click handler that moves the page view to index 0, the page with the installed list.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 标签 已安装：翻到第 1 页。
 */
public class FanyyyInstalledTabListener implements View.OnClickListener {
    private final FanyyyActivity activity;

    public FanyyyInstalledTabListener(FanyyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageView.setPage(0);
    }
}
