/*
 * Serves as both the delete button's click listener and the confirmation dialog's positive-button
 * listener, so the marker is written only after the user confirms.
 */
package com.solletra.rust.pro;

import android.content.DialogInterface;
import android.view.View;

/**
 * 删除：确认后把删除标记交回全单位模板页，然后关闭。
 */
public class BianjqdwmbDeleteListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private final BianjqdwmbActivity activity;

    public BianjqdwmbDeleteListener(BianjqdwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除", "确定删除这一节吗？", "删除");
        dialog.setNegativeText("取消");
        dialog.positiveListener = this;
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Joins 删除, 数据 and the current 数据 value with § separators, with null becoming empty. For
        // example, a value of abc gives 删除§数据§abc§.
        QuanjblActivity.pendingText = "删除§数据§" + (activity.数据 == null ? "" : activity.数据) + "§";
        activity.finish();
    }
}
