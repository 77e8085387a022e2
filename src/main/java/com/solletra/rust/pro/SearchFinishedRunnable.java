package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class SearchFinishedRunnable implements Runnable {
    public SearchFinishedRunnable(Object... args) {
    }
    @Override
    public void run() {}
}
