/*
 * On each page start, statusText is made visible and the message is reset to the plain loading
 * text. The progress listener then overwrites it with percentages.
 */
package com.solletra.rust.pro;

import android.webkit.WebView;

/**
 * 网页开始加载：显示加载圈和提示。
 */
public class XiazqPageStartListener implements StyledWebView.PageListener {
    private final XiazqActivity activity;

    public XiazqPageStartListener(XiazqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPage(WebView v, String u) {
        activity.statusText.setVisible(true);
        activity.messageText.setText("加载中...");
    }
}
