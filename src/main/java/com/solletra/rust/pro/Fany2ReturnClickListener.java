package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class Fany2ReturnClickListener implements android.view.View.OnClickListener {
    public Fany2ReturnClickListener(Object... args) {
    }
    @Override
    public void onClick(android.view.View v) {}
}
