package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class YouhScanTask implements Runnable {
    public YouhScanTask(Object... args) {
    }
    @Override
    public void run() {}
}
