package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class BaiduErrorListener implements AlertDialogBuilder.ErrorListener {
    public BaiduErrorListener(Object... args) {
    }
    @Override
    public void onError(String e) {}
}
