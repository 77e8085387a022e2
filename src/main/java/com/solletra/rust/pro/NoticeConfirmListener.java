package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class NoticeConfirmListener implements AlertDialogBuilder.ResultListener {
    public NoticeConfirmListener(Object... args) {
    }
    @Override
    public void onResult(String t) {}
}
