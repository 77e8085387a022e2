/*
 * Points the shared filesPath at the current mod folder and clears importMode before opening the
 * file picker, so the picker browses that folder instead of importing. Both static fields must be
 * set before the activity starts.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 模组图标：在文件选择器中打开模组文件夹。
 */
public class DanwFileClickListener implements View.OnClickListener {
    private final DanwActivity activity;

    public DanwFileClickListener(DanwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuanjblActivity.filesPath = QuanjblActivity.modPath;
        WenjxzqActivity.importMode = false;
        activity.openActivity(new WenjxzqActivity());
        activity.overridePendingTransition(2130771969, 2130771970);
    }
}
