/*
 * Return button of the theme screen; it finishes with the same fixed exit animation and no enter
 * animation as the back key.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 主题页的返回按钮：关闭页面。
 */
public class ZhutReturnClickListener implements View.OnClickListener {
    private final ZhutActivity activity;

    public ZhutReturnClickListener(ZhutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
