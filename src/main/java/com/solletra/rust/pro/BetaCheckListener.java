/*
 * Saves every checked-state change of the switch under the 参与Beta计划 key. It also fires for changes
 * made in code, because CompoundButton calls this listener on any setChecked that changes the
 * state.
 */
package com.solletra.rust.pro;

import android.widget.CompoundButton;

/**
 * 开关“参与Beta计划”：保存设置 参与Beta计划。
 */
public class BetaCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final ShezActivity activity;

    public BetaCheckListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        StringUtil.loadSetting(activity, "参与Beta计划");
        StringUtil.save("参与Beta计划", checked);
    }
}
