package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class LoadItemsTask implements Runnable {
    public LoadItemsTask(Object... args) {
    }
    @Override
    public void run() {}
}
