/*
 * Deletes the checked template files after a confirmation and then reloads the full list.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 删除勾选的模板文件（先确认），然后重新列出。
 */
public class ChuangjdwDeleteListener implements View.OnClickListener {
    private final ChuangjdwActivity activity;

    public ChuangjdwDeleteListener(ChuangjdwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is checked yet, so the user is told to long-press first and no dialog opens.
        if (activity.selectedItems.isEmpty()) {
            activity.showToast("请先长按选择要删除的模板");
            return;
        }
        ConfirmDialog confirm = new ConfirmDialog(activity, "删除模板", "删除选中的" + activity.selectedItems.size() + "个模板？", "删除");
        confirm.setNegativeText("取消");
        confirm.positiveListener = (dialog, which) -> {
            for (String item : activity.selectedItems) {
                // Each record stores its file path between "路径§" and the next §.
                StringUtil.delete(StringUtil.between(item, "路径§", "§"));
            }
            // An empty filter lists every template again.
            activity.loadItems("");
        };
        confirm.show();
    }
}
