/*
 * Builds each side-menu row from the plugin item layout: the image and title come from the item's
 * tags, and the description is hidden.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;

/**
 * 菜单行：图标与标题（主题字体），不显示介绍。
 */
public class MenuItemBinder implements TextListAdapter.ViewBinder {
    private final XinzyActivity activity;

    public MenuItemBinder(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = activity.menuItems.get(position);
        NamedViewGroup row = activity.buildPluginItemLayout();
        ((ButtonHelper) row.get("插件图片框")).setImage(XinzyActivity.extractTag(item, "图标"));
        StyledText title = (StyledText) row.get("标题文本框");
        title.setText(XinzyActivity.extractTag(item, "标题"));
        // The title font is the font path entry of the theme folder set in settings, with an empty
        // default.
        title.setFont(QuanjblActivity.resolveThemeFile(StringUtil.getSetting("主题目录"), "字体路径", ""));
        row.get("介绍文本框").setVisible(false);
        return row.getRoot().getView();
    }
}
