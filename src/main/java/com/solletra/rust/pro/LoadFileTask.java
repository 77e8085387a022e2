package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class LoadFileTask implements Runnable {
    public LoadFileTask(Object... args) {
    }
    @Override
    public void run() {}
}
