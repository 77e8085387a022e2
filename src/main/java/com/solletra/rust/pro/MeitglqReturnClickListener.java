/*
 * Copies the edited text into the static pendingText before finishing, so the editor page can read
 * it back.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 返回：把改过的代码文本交回编辑器（QuanjblActivity.pendingText），关闭页面。
 */
public class MeitglqReturnClickListener implements View.OnClickListener {
    private final MeitglqActivity activity;

    public MeitglqReturnClickListener(MeitglqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuanjblActivity.pendingText = activity.pendingText;
        activity.finish();
    }
}
