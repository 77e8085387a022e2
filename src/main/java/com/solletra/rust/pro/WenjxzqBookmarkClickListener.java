/*
 * Opens the bookmark page on top of the file chooser without finishing it, so the chooser is still
 * there when the page returns.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 书签按钮：打开书签页，选中的书签在返回时由 WenjxzqResultListener 打开。
 */
public class WenjxzqBookmarkClickListener implements View.OnClickListener {
    private final WenjxzqActivity activity;

    public WenjxzqBookmarkClickListener(WenjxzqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(new ShuqActivity());
        activity.overridePendingTransition(2130771969, 2130771970);
    }
}
