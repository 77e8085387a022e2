package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class XiazqDownloadListener implements android.webkit.DownloadListener {
    public XiazqDownloadListener(Object... args) {
    }
    @Override
    public void onDownloadStart(String a, String b, String c, String d, long e) {}
}
