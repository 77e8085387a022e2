/*
 * Reruns loadThemes when the empty-list prompt is tapped, so themes added since the screen opened
 * appear without reopening it.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 点击“没有主题，点击重载。”：重新扫描主题目录。
 */
public class ZhutReloadClickListener implements View.OnClickListener {
    private final ZhutActivity activity;

    public ZhutReloadClickListener(ZhutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadThemes();
    }
}
