package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class DanwResultListener implements Runnable {
    public DanwResultListener(Object... args) {
    }
    @Override
    public void run() {}
}
