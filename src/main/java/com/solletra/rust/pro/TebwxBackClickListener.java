/*
 * Closes the special-thanks page when its back button is clicked.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 特别鸣谢页的返回按钮：关闭页面。
 */
public class TebwxBackClickListener implements View.OnClickListener {
    private final TebwxActivity activity;

    public TebwxBackClickListener(TebwxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
