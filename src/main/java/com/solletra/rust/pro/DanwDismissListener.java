/*
 * Dismiss callback that rebuilds the mod menu through loadMenuItems whenever a dialog it is
 * attached to closes.
 */
package com.solletra.rust.pro;

import android.content.DialogInterface;

/**
 * 校验结果等消息框关闭后刷新菜单。
 */
public class DanwDismissListener implements DialogInterface.OnDismissListener {
    private final DanwActivity activity;

    public DanwDismissListener(DanwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.loadMenuItems();
    }
}
