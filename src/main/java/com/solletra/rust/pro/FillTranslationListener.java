package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class FillTranslationListener implements android.content.DialogInterface.OnClickListener {
    public FillTranslationListener(Object... args) {
    }
    @Override
    public void onClick(android.content.DialogInterface d, int w) {}
}
