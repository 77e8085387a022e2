/*
 * Pastes the path stored in QuanjblActivity.tempPath into the current directory, then relists that
 * directory.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 添加按钮：把长按菜单里复制或移动的项目粘贴到当前目录，移动时再删除原项目；然后重新列出。
 */
public class WenjxzqAddClickListener implements View.OnClickListener {
    private final WenjxzqActivity activity;

    public WenjxzqAddClickListener(WenjxzqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String source = QuanjblActivity.tempPath;
        if (source == null || source.isEmpty()) {
            activity.showToast("请先长按文件，选择复制或移动");
            return;
        }
        boolean ok = activity.copyEntry(source, activity.currentPath, "", true);
        // The source is deleted only after a successful copy, so a failed move leaves the original
        // in place.
        if (ok && activity.moveMode) {
            activity.deleteRecursive(source);
        }
        // Cleared whether or not the paste succeeded, so each copy or move selection can be pasted
        // once.
        QuanjblActivity.tempPath = "";
        activity.showToast(ok ? (activity.moveMode ? "移动完成" : "复制完成") : "粘贴失败");
        WenjxzqLoadTask.open(activity, activity.currentPath);
    }
}
