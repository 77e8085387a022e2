package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class XiazqProgressListener implements StyledWebView.ProgressListener {
    public XiazqProgressListener(Object... args) {
    }
    @Override
    public void onProgress(android.webkit.WebView v, int p) {}
}
