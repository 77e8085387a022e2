package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class ViewClickListener implements Runnable {
    public ViewClickListener(Object... args) {
    }
    @Override
    public void run() {}
}
