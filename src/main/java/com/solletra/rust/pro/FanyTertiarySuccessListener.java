package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class FanyTertiarySuccessListener implements AlertDialogBuilder.ResultListener {
    public FanyTertiarySuccessListener(Object... args) {
    }
    @Override
    public void onResult(String t) {}
}
