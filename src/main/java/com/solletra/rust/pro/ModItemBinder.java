/*
 * Builds one mod list row for XinzyActivity. getView pulls the icon, name and description out of
 * the §-delimited item string at that position and hands them to bind. bind fills a fresh plugin
 * item layout and applies the theme font to both texts.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;

/**
 * 模组行：图标、名称和介绍（主题字体）。
 */
public class ModItemBinder implements TextListAdapter.ViewBinder {
    private final XinzyActivity activity;

    public ModItemBinder(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, because bind builds a new layout on every call.
        String item = activity.modItems.get(position);
        return bind(activity, StringUtil.between(item, "图标§", "§"), StringUtil.between(item, "名称§", "§"),
                StringUtil.between(item, "介绍§", "§"));
    }

    /** 用 buildPluginItemLayout 生成一行。 */
    static View bind(XinzyActivity activity, String icon, String name, String description) {
        NamedViewGroup row = activity.buildPluginItemLayout();
        ((ButtonHelper) row.get("插件图片框")).setImage(icon);
        StyledText title = (StyledText) row.get("标题文本框");
        StyledText intro = (StyledText) row.get("介绍文本框");
        title.setText(name);
        intro.setText(description);
        // The font path is resolved from the theme directory setting again for every row, falling
        // back to the third argument when the theme has no font path.
        String font = QuanjblActivity.resolveThemeFile(StringUtil.getSetting("主题目录"), "字体路径", "");
        title.setFont(font);
        intro.setFont(font);
        return row.getRoot().getView();
    }
}
