package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class DevVersionListener implements Runnable {
    public DevVersionListener(Object... args) {
    }
    @Override
    public void run() {}
}
