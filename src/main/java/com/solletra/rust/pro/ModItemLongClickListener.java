/*
 * On a long press, asks for confirmation in a ConfirmDialog kept in activity.rootPresenter.
 * Confirming deletes the mod's path recursively and then reloads the list.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按模组：确认后删除它，再刷新列表。
 */
public class ModItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final XinzyActivity activity;

    public ModItemLongClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String item = activity.modItems.get(position);
        // The path is captured before the dialog shows, so the deletion targets the pressed row.
        final String path = StringUtil.between(item, "路径§", "§");
        activity.rootPresenter = new ConfirmDialog(activity, "删除", "要删除 " + StringUtil.between(item, "名称§", "§") + " 嘛？", "删除");
        activity.rootPresenter.setNegativeText("取消");
        activity.rootPresenter.positiveListener = (dialog, which) -> {
            DanwActivity.deleteRecursively(path);
            activity.loadMods();
        };
        activity.rootPresenter.show();
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
