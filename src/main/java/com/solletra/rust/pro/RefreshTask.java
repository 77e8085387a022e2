package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class RefreshTask implements Runnable {
    public RefreshTask(Object... args) {
    }
    @Override
    public void run() {}
}
