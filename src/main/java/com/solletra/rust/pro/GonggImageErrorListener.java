package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class GonggImageErrorListener implements AlertDialogBuilder.ErrorListener {
    public GonggImageErrorListener(Object... args) {
    }
    @Override
    public void onError(String e) {}
}
