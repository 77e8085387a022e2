package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class XiazqPageFinishListener implements StyledWebView.PageListener {
    public XiazqPageFinishListener(Object... args) {
    }
    @Override
    public void onPage(android.webkit.WebView v, String u) {}
}
