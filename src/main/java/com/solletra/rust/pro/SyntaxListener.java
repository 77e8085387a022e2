/*
 * Responds to a tap on a switch with a toast giving its new state, taken after the toggle has
 * already happened.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 点击开关后提示它现在的状态（保存由开关的 checkListener 完成）。
 */
public class SyntaxListener implements View.OnClickListener {
    private final ShezActivity activity;

    public SyntaxListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CompoundButton button = (CompoundButton) v;
        // The view must be a CompoundButton, or the cast throws. Example: a checked switch
        // labelled "语法高亮" shows "已开启语法高亮".
        activity.showToast((button.isChecked() ? "已开启" : "已关闭") + button.getText());
    }
}
