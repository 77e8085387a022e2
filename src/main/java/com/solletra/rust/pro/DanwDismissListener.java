package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class DanwDismissListener implements android.content.DialogInterface.OnDismissListener {
    public DanwDismissListener(Object... args) {
    }
    @Override
    public void onDismiss(android.content.DialogInterface d) {}
}
