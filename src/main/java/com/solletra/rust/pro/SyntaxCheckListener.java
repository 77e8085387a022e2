/*
 * Each time the syntax-highlight switch changes, its new state is saved under the key "启用高亮". That
 * key is loaded first, as in the other settings writers in this code.
 */
package com.solletra.rust.pro;

import android.widget.CompoundButton;

/**
 * 开关“语法高亮”：保存设置 启用高亮。
 */
public class SyntaxCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final ShezActivity activity;

    public SyntaxCheckListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        StringUtil.loadSetting(activity, "启用高亮");
        StringUtil.save("启用高亮", checked);
    }
}
