/*
 * The back key steps back in the web history while the page is visible and has history. While the
 * page is hidden, as during a download, it closes the screen like the back button.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.webkit.WebView;

/**
 * 下载器的返回键：网页显示着且能后退时后退一页，否则关闭页面。
 */
public class XiazqKeyListener implements Runnable {
    private final XiazqActivity activity;

    public XiazqKeyListener(XiazqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebView web = activity.webView.getView();
        if (web.getVisibility() == View.VISIBLE && web.canGoBack()) {
            web.goBack();
        } else {
            new XiazqBackClickListener(activity).onClick(null);
        }
    }
}
