package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class GonggShowImageTask implements Runnable {
    public GonggShowImageTask(Object... args) {
    }
    @Override
    public void run() {}
}
