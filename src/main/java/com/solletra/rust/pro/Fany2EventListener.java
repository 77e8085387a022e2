package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class Fany2EventListener implements Runnable {
    public Fany2EventListener(Object... args) {
    }
    @Override
    public void run() {}
}
