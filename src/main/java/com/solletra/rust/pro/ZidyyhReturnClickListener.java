/*
 * Return button of the custom optimization screen; it finishes the screen like the back key, with
 * no custom transition.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 返回按钮：关闭页面。
 */
public class ZidyyhReturnClickListener implements View.OnClickListener {
    private final ZidyyhActivity activity;

    public ZidyyhReturnClickListener(ZidyyhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
