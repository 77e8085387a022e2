/*
 * Click handler that finishes BanbgxActivity and returns to the page below it in the back stack.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 版本更新页左上角的返回按钮：关闭页面。
 */
public class BanbgxBackClickListener implements View.OnClickListener {
    private final BanbgxActivity activity;

    public BanbgxBackClickListener(BanbgxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
