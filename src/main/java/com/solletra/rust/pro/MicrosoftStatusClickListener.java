package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class MicrosoftStatusClickListener implements android.view.View.OnClickListener {
    public MicrosoftStatusClickListener(Object... args) {
    }
    @Override
    public void onClick(android.view.View v) {}
}
