/*
 * Back button of the create-unit page: it finishes the activity with nothing written.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 返回按钮：关闭创建单位。
 */
public class ChuangjdwBackListener implements View.OnClickListener {
    private final ChuangjdwActivity activity;

    public ChuangjdwBackListener(ChuangjdwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
