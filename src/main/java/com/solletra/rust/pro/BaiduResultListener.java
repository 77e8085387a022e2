package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class BaiduResultListener implements AlertDialogBuilder.ResultListener {
    public BaiduResultListener(Object... args) {
    }
    @Override
    public void onResult(String t) {}
}
