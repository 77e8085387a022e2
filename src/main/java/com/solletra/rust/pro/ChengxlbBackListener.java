/*
 * Back button of the program list: it only finishes the activity and saves nothing.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 程序列表的返回按钮：关闭页面。
 */
public class ChengxlbBackListener implements View.OnClickListener {
    private final ChengxlbActivity activity;

    public ChengxlbBackListener(ChengxlbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
