/*
 * Writes the web view's reported progress into messageText, so 40 shows 加载中... 40%. Visibility is
 * left to the page listeners.
 */
package com.solletra.rust.pro;

import android.webkit.WebView;

/**
 * 网页加载进度：提示里显示百分比。
 */
public class XiazqProgressListener implements StyledWebView.ProgressListener {
    private final XiazqActivity activity;

    public XiazqProgressListener(XiazqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(WebView v, int p) {
        activity.messageText.setText("加载中... " + p + "%");
    }
}
