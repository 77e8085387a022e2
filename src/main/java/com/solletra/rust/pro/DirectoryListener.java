/*
 * Saves the settings only when autoSave is set, then leaves through onExit in either case. With
 * autoSave off, this path leaves without calling saveSettings.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 设置页左上角的返回图标：保存设置后离开。
 */
public class DirectoryListener implements View.OnClickListener {
    private final ShezActivity activity;

    public DirectoryListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.autoSave) {
            activity.saveSettings();
        }
        activity.onExit();
    }
}
