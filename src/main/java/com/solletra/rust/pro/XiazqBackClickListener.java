/*
 * Closes the downloader screen with no enter animation and a fixed exit animation. The key
 * listener reuses it with a null view.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 下载器的返回按钮：关闭页面。
 */
public class XiazqBackClickListener implements View.OnClickListener {
    private final XiazqActivity activity;

    public XiazqBackClickListener(XiazqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
