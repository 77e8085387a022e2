package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class MicrosoftResultListener implements AlertDialogBuilder.ResultListener {
    public MicrosoftResultListener(Object... args) {
    }
    @Override
    public void onResult(String t) {}
}
