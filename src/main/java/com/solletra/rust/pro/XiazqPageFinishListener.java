/*
 * When a page finishes loading, the loading panel is hidden and the web view is shown. statusText
 * is not touched here.
 */
package com.solletra.rust.pro;

import android.webkit.WebView;

/**
 * 网页加载完成：隐藏加载圈和提示，显示网页。
 */
public class XiazqPageFinishListener implements StyledWebView.PageListener {
    private final XiazqActivity activity;

    public XiazqPageFinishListener(XiazqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPage(WebView v, String u) {
        activity.contentLayout.setVisible(false);
        activity.webView.setVisible(true);
    }
}
