package com.solletra.rust.pro;

// SKELETON: compile-only placeholder, replaced by the real callback in its screen's issue.
public class GonggImageProgressListener implements AlertDialogBuilder.ProgressListener {
    public GonggImageProgressListener(Object... args) {
    }
    @Override
    public void onProgress(int p) {}
}
