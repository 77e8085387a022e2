package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class YoudaoErrorListener implements AlertDialogBuilder.ErrorListener {
    public YoudaoErrorListener(Object... args) {
    }
    @Override
    public void onError(String e) {}
}
