package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class MessageScrollListener implements android.widget.AbsListView.OnScrollListener {
    public MessageScrollListener(Object... args) {
    }
    @Override
    public void onScrollStateChanged(android.widget.AbsListView v, int s) {}
    @Override
    public void onScroll(android.widget.AbsListView v, int a, int b, int c) {}
}
