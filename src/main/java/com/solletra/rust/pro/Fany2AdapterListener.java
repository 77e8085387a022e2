package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class Fany2AdapterListener implements TextListAdapter.ViewBinder {
    public Fany2AdapterListener(Object... args) {
    }
    @Override
    public android.view.View getView(int p, android.view.View c, android.view.ViewGroup g) { return null; }
}
