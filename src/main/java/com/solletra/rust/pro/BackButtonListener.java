/*
 * Forwards the code editor's back button to DaimbjActivity.exitWithConfirm, so the exit logic
 * stays in that activity.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 代码编辑的返回按钮：没改过直接关闭，改过先问是否保存。
 */
public class BackButtonListener implements View.OnClickListener {
    private final DaimbjActivity activity;

    public BackButtonListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitWithConfirm();
    }
}
