package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class SearchDoneListener implements BackgroundTask.DoneListener {
    public SearchDoneListener(Object... args) {
    }
    @Override
    public void onDone(String r) {}
}
