package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class DanwInputListener implements BaseActivity.InputListener {
    public DanwInputListener(Object... args) {
    }
    @Override
    public void onInput(String t) {}
}
