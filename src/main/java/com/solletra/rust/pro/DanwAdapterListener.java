/*
 * Builds a fresh two-line view for each entry of the mod menu, so convertView is never reused. The
 * text between 名称§ and the next § becomes a black title at size 16, and the text after 描述§ becomes
 * a description at size 12 below it.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 模组菜单的行：行文本 "名称§<标题>§描述§<说明>§"，标题在上，说明小字在下，用主题字体。
 */
public class DanwAdapterListener implements TextListAdapter.ViewBinder {
    private final DanwActivity activity;

    public DanwAdapterListener(DanwActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = activity.menuItems.get(position);
        ColumnPanel row = new ColumnPanel(activity);
        row.setOrientation(1);
        row.setPadding(10);
        StyledText title = new StyledText(activity);
        row.addView(title);
        title.setText(StringUtil.between(item, "名称§", "§"));
        title.setTextSize(16);
        title.setTextColor("#FF000000");
        StyledText desc = new StyledText(activity);
        row.addView(desc);
        desc.setText(StringUtil.between(item, "描述§", "§"));
        desc.setTextSize(12);
        // The theme font is applied only when SDK_INT is above 25. Its path is resolved from the
        // 字体路径 entry of the 主题目录 setting, with an empty default.
        if (Build.VERSION.SDK_INT > 25) {
            String font = QuanjblActivity.resolveThemeFile(StringUtil.getSetting("主题目录"), "字体路径", "");
            title.setFont(font);
            desc.setFont(font);
        }
        return row.getView();
    }
}
