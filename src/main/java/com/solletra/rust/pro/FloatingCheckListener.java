/*
 * Checked-change handler for the floating-window switch; only this handler checks the overlay
 * permission and saves, while FloatingListener only shows a toast.
 */
package com.solletra.rust.pro;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CompoundButton;

/**
 * 开关“代码悬浮窗”：保存设置 启用悬浮窗。没有悬浮窗权限时先去申请权限，开关退回关闭。
 */
public class FloatingCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final ShezActivity activity;

    public FloatingCheckListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only switching on needs the overlay permission. Without it, the handler opens this
        // package's system permission page and resets the switch, which fires this listener again
        // with false, and that call saves the off state.
        if (checked && !Settings.canDrawOverlays(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
            activity.floatingSwitch.setChecked(false);
            return;
        }
        // The setting is loaded first and then saved under the same key with the new checked
        // value.
        StringUtil.loadSetting(activity, "启用悬浮窗");
        StringUtil.save("启用悬浮窗", checked);
    }
}
