/*
 * "Save and exit" choice in the exit prompt: it leaves only if SaveButtonListener.save reports
 * success.
 */
package com.solletra.rust.pro;

import android.content.DialogInterface;

/**
 * 退出询问的"保存并退出"：保存成功后关闭。
 */
public class ConfirmSaveListener implements DialogInterface.OnClickListener {
    private final DaimbjActivity activity;

    public ConfirmSaveListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (SaveButtonListener.save(activity)) {
            activity.finish();
            activity.overridePendingTransition(0, 2130771968);
        } else {
            // On failure the editor stays open, so the unsaved text is not lost.
            activity.showMessage("保存失败");
        }
    }
}
