/*
 * Persists the copy-multiplayer-command switch as the 复制联机命令 setting each time it changes.
 */
package com.solletra.rust.pro;

import android.widget.CompoundButton;

/**
 * 开关“复制联机指令”：保存设置 复制联机命令。
 */
public class CopyCommandCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final ShezActivity activity;

    public CopyCommandCheckListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The setting is loaded before it is saved, the same order ChengxlbLoadTask uses before
        // reading.
        StringUtil.loadSetting(activity, "复制联机命令");
        StringUtil.save("复制联机命令", checked);
    }
}
