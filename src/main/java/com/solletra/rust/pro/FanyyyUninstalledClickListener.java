package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class FanyyyUninstalledClickListener implements android.widget.AdapterView.OnItemClickListener {
    public FanyyyUninstalledClickListener(Object... args) {
    }
    @Override
    public void onItemClick(android.widget.AdapterView<?> p, android.view.View v, int pos, long id) {}
}
