package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class EditorTextListener implements android.text.TextWatcher {
    public EditorTextListener(Object... args) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
    @Override
    public void onTextChanged(CharSequence s, int a, int b, int c) {}
    @Override
    public void afterTextChanged(android.text.Editable s) {}
}
