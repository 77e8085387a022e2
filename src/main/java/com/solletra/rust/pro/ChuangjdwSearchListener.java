/*
 * Asks for a keyword and reloads the list filtered by it.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 搜索模板：输入关键字后只列出名称包含它的模板，留空列出全部。
 */
public class ChuangjdwSearchListener implements View.OnClickListener {
    private final ChuangjdwActivity activity;

    public ChuangjdwSearchListener(ChuangjdwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Surrounding spaces are trimmed, so an all-space entry lists everything.
        activity.inputListener = text -> activity.loadItems(text.trim());
        activity.showInput("搜索模板", "");
    }
}
