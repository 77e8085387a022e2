package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class FanyTertiaryFailureListener implements AlertDialogBuilder.ErrorListener {
    public FanyTertiaryFailureListener(Object... args) {
    }
    @Override
    public void onError(String e) {}
}
