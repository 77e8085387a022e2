package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class QuandwmbStatusClickListener implements android.view.View.OnClickListener {
    public QuandwmbStatusClickListener(Object... args) {
    }
    @Override
    public void onClick(android.view.View v) {}
}
