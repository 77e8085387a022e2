package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class QuandwmbExtraMenuListener implements Runnable {
    public QuandwmbExtraMenuListener(Object... args) {
    }
    @Override
    public void run() {}
}
