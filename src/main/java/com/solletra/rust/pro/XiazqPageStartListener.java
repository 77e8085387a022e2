package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class XiazqPageStartListener implements StyledWebView.PageListener {
    public XiazqPageStartListener(Object... args) {
    }
    @Override
    public void onPage(android.webkit.WebView v, String u) {}
}
