package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class ConfirmExitListener implements android.content.DialogInterface.OnClickListener {
    public ConfirmExitListener(Object... args) {
    }
    @Override
    public void onClick(android.content.DialogInterface d, int w) {}
}
