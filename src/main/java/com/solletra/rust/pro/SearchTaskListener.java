package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class SearchTaskListener implements BackgroundTask.BackgroundListener {
    public SearchTaskListener(Object... args) {
    }
    @Override
    public String doInBackground() { return null; }
}
