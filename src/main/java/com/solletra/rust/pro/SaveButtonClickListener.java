package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class SaveButtonClickListener implements android.view.View.OnClickListener {
    public SaveButtonClickListener(Object... args) {
    }
    @Override
    public void onClick(android.view.View v) {}
}
