/*
 * Click handler for the return button; it finishes the check page, the same as the back key does.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 返回按钮：关闭页面。
 */
public class JiancwzxReturnClickListener implements View.OnClickListener {
    private final JiancwzxActivity activity;

    public JiancwzxReturnClickListener(JiancwzxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
