package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class ZhutItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    public ZhutItemLongClickListener(Object... args) {
    }
    @Override
    public boolean onItemLongClick(android.widget.AdapterView<?> p, android.view.View v, int pos, long id) { return false; }
}
