/*
 * Moves the file picker when the storage drop-down changes. It remembers the shown position so
 * that a repeated report of the same item does nothing.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 存储下拉框：第 0 项转到存储根目录，其余转到该书签的目录。
 */
public class WenjxzqStorageSelectListener implements AdapterView.OnItemSelectedListener {
    private final WenjxzqActivity activity;
    // 下拉框正显示的项；下拉框初次布局时报告的第 0 项不是用户的选择
    private int selected = 0;

    public WenjxzqStorageSelectListener(WenjxzqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
        if (pos == selected) {
            return;
        }
        selected = pos;
        // Other positions look up their label in bookmarkStore. If that lookup returns null, or
        // the path is not a directory, only a toast is shown. selected has still moved, so picking
        // the same item again does nothing until another one is picked.
        String path = pos == 0 ? activity.rootPath : activity.bookmarkStore.get(activity.storageTab.getItem(pos));
        if (path != null && StringUtil.isDirectory(path)) {
            WenjxzqLoadTask.open(activity, path);
        } else {
            activity.showToast("文件夹不存在");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> p) {
        // 什么也没选中时，下一次选择无论哪项都要转过去
        selected = -1;
    }
}
