/*
 * On long press, shows a one-item dialog for the entry and deletes that unit's file when the item
 * is chosen. On success the unit list is reloaded.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按单位：操作菜单（删除此单位的 ini），删除后重新加载列表。
 */
public class UnitLongClickListener implements AdapterView.OnItemLongClickListener {
    private final DanwbjActivity activity;

    public UnitLongClickListener(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        // Captured as final so the dialog callback deletes the entry that was pressed, even if the
        // list changes before the choice.
        final String item = activity.entries.get(position);
        activity.header = new PopupDialog(activity, StringUtil.between(item, "显示名称§", "§"), "{删除单位}");
        activity.header.itemListener = (dialog, which) -> {
            // StringUtil.delete reports failure as false. The list is then left as it was.
            if (StringUtil.delete(StringUtil.between(item, "路径§", "§"))) {
                activity.showToast("已删除");
                LoadUnitsRunnable.reload(activity);
            } else {
                activity.showToast("删除失败");
            }
        };
        activity.header.show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
