package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class DaimbLoadRunnable implements Runnable {
    public DaimbLoadRunnable(Object... args) {
    }
    @Override
    public void run() {}
}
