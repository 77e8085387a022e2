/*
 * Builds a file-list row as a ColumnPanel. An icon and a black title are read from the
 * "key§value§" item text.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;

/**
 * 文件列表的行：图标（图片文件即缩略图）和名称。行文本为 "图标§…§标题§…§路径§…§"。
 */
public class WenjxzqAdapterListener implements TextListAdapter.ViewBinder {
    private final WenjxzqActivity activity;

    public WenjxzqAdapterListener(WenjxzqActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = activity.items.get(position);
        ColumnPanel row = new ColumnPanel(activity);
        row.setGravity(16);
        ButtonHelper icon = new ButtonHelper(activity);
        // Each child is added before it is sized. applyLayout uses the parent's params type only
        // when the component's parent field is set.
        row.addChild(icon);
            // The icon's view is made non-clickable so the tap is left to the list row.
            icon.getView().setClickable(false);
            icon.setWidth(40);
            icon.setHeight(40);
            icon.setMargin(5);
            icon.setImagePath(StringUtil.between(item, "图标§", "§"));
        StyledText title = new StyledText(activity);
        row.addChild(title);
            title.setText(StringUtil.between(item, "标题§", "§"));
            title.setTextColor("#FF000000");
        return row.getView();
    }
}
