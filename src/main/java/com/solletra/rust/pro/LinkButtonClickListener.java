/*
 * Starts a web search for the original text so the user can compare translations online. If no app
 * can handle the search, it shows a message instead.
 */
package com.solletra.rust.pro;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * 链接按钮：用系统的网页搜索打开原文的页面（对照网上的译法）。
 */
public class LinkButtonClickListener implements View.OnClickListener {
    private final BaocfyActivity activity;

    public LinkButtonClickListener(BaocfyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, activity.originalEditor.getText()));
        } catch (ActivityNotFoundException e) {
            activity.showMessage("没有可打开网页的应用");
        }
    }
}
