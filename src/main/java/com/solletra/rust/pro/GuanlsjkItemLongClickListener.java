package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class GuanlsjkItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    public GuanlsjkItemLongClickListener(Object... args) {
    }
    @Override
    public boolean onItemLongClick(android.widget.AdapterView<?> p, android.view.View v, int pos, long id) { return false; }
}
