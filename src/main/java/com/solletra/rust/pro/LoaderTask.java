package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class LoaderTask implements Runnable {
    public LoaderTask(Object... args) {
    }
    @Override
    public void run() {}
}
