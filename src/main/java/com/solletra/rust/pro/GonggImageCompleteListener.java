package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class GonggImageCompleteListener implements AlertDialogBuilder.ResultListener {
    public GonggImageCompleteListener(Object... args) {
    }
    @Override
    public void onResult(String t) {}
}
