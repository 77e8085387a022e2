/*
 * Passes the current text of BaocfyActivity's original-text editor to showEditDialog when the
 * original text is tapped.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 点击原文：询问是否把原文填回编辑框。
 */
public class OriginalTextClickListener implements View.OnClickListener {
    private final BaocfyActivity activity;

    public OriginalTextClickListener(BaocfyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEditDialog(activity.originalEditor.getText());
    }
}
