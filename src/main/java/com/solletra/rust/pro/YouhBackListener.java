package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class YouhBackListener implements Runnable {
    public YouhBackListener(Object... args) {
    }
    @Override
    public void run() {}
}
