package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class WenjxzqKeyListener implements Runnable {
    public WenjxzqKeyListener(Object... args) {
    }
    @Override
    public void run() {}
}
