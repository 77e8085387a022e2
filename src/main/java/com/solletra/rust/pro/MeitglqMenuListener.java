package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class MeitglqMenuListener implements Runnable {
    public MeitglqMenuListener(Object... args) {
    }
    @Override
    public void run() {}
}
