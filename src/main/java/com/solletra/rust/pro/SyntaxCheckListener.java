package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class SyntaxCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public SyntaxCheckListener(Object... args) {
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton b, boolean c) {}
}
