/*
 * Click handler that closes the DanwbjActivity unit list page by calling finish.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 返回按钮：关闭单位列表。
 */
public class BackClickListener implements View.OnClickListener {
    private final DanwbjActivity activity;

    public BackClickListener(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
