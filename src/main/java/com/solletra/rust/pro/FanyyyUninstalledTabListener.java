/*
 * Tab click handler that moves the page view to index 1, the page with the uninstalled languages.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 标签 未安装：翻到第 2 页。
 */
public class FanyyyUninstalledTabListener implements View.OnClickListener {
    private final FanyyyActivity activity;

    public FanyyyUninstalledTabListener(FanyyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageView.setPage(1);
    }
}
