package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class ConfirmSaveListener implements android.content.DialogInterface.OnClickListener {
    public ConfirmSaveListener(Object... args) {
    }
    @Override
    public void onClick(android.content.DialogInterface d, int w) {}
}
