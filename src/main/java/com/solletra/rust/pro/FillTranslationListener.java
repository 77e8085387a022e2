/*
 * Dialog button handler that holds a result string given at construction and writes it into
 * BaocfyActivity's translation input when pressed, replacing any existing text.
 */
package com.solletra.rust.pro;

import android.content.DialogInterface;

/**
 * 确认后把文本填入译文编辑框。
 */
public class FillTranslationListener implements DialogInterface.OnClickListener {
    private final BaocfyActivity activity;
    private final String result;

    public FillTranslationListener(BaocfyActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.translationInput.setText(result);
    }
}
