/*
 * Click handler for the database page's return button; it closes the page by finishing the
 * activity.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 数据库管理页的返回按钮：关闭页面。
 */
public class GuanlsjkReturnClickListener implements View.OnClickListener {
    private final GuanlsjkActivity activity;

    public GuanlsjkReturnClickListener(GuanlsjkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
