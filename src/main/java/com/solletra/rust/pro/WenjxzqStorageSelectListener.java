package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class WenjxzqStorageSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    public WenjxzqStorageSelectListener(Object... args) {
    }
    @Override
    public void onItemSelected(android.widget.AdapterView<?> p, android.view.View v, int pos, long id) {}
    @Override
    public void onNothingSelected(android.widget.AdapterView<?> p) {}
}
