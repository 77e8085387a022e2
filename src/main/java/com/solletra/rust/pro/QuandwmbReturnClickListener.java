/*
 * Finishes QuandwmbActivity on click, as QuandwmbMenuListener does when it runs.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 返回按钮：关闭页面。
 */
public class QuandwmbReturnClickListener implements View.OnClickListener {
    private final QuandwmbActivity activity;

    public QuandwmbReturnClickListener(QuandwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
