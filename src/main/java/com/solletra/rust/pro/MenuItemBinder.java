package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class MenuItemBinder implements TextListAdapter.ViewBinder {
    public MenuItemBinder(Object... args) {
    }
    @Override
    public android.view.View getView(int p, android.view.View c, android.view.ViewGroup g) { return null; }
}
