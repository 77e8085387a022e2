/*
 * Delete button handler: after confirmation it removes mod-info.txt, resets the shown mod name to
 * the folder name, and closes the page.
 */
package com.solletra.rust.pro;

import android.view.View;

import java.io.File;

/**
 * 删除按钮：确认后删除 mod-info.txt 并关闭（模组名退回文件夹名）。
 */
public class BianjxxDeleteListener implements View.OnClickListener {
    private final BianjxxActivity activity;

    public BianjxxDeleteListener(BianjxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除", "删除mod-info.txt?", "删除");
        dialog.setNegativeText("取消");
        // Deletion only runs from the positive button. Cancel just dismisses the dialog.
        dialog.positiveListener = (d, which) -> {
            StringUtil.delete(QuanjblActivity.modDirectory + "/mod-info.txt");
            // With no info file left, the folder's own name stands in as the mod name.
            QuanjblActivity.modName = new File(QuanjblActivity.modDirectory).getName();
            activity.showToast("已删除");
            activity.finish();
        };
        dialog.show();
    }
}
