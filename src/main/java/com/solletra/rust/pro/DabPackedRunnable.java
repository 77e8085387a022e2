package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class DabPackedRunnable implements Runnable {
    public DabPackedRunnable(Object... args) {
    }
    @Override
    public void run() {}
}
