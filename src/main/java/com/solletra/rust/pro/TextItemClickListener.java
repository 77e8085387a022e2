/*
 * Builds one program-list row per position from an item string of "key§value§" fields. The row
 * holds an icon, a name, and a line joining package name and version.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 程序列表的行：图标，应用名和“包名 版本”；当前的游戏包标为蓝色。
 */
public class TextItemClickListener implements TextListAdapter.ViewBinder {
    private final ChengxlbActivity activity;

    public TextItemClickListener(ChengxlbActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = activity.dataList.get(position);
        // Each field is the text after its "key§" marker up to the next "§". Example:
        // "名称§App§包名§com.x§版本§1.0§" gives the name "App" and the detail "com.x 1.0".
        String packageName = StringUtil.between(item, "包名§", "§");
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(16);
        row.setPadding(20, 10, 20, 10);
        ButtonHelper icon = new ButtonHelper(activity);
        icon.setImage(StringUtil.between(item, "图标§", "§"));
        // The icon size is given in raw pixels: 96×96 px, not dp.
        row.addView(icon.getView(), new LinearLayout.LayoutParams(96, 96));
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(20, 0, 0, 0);
        StyledText name = new StyledText(activity);
        name.setText(StringUtil.between(item, "名称§", "§"));
        name.setTextSize(16);
        StyledText detail = new StyledText(activity);
        detail.setText(packageName + " " + StringUtil.between(item, "版本§", "§"));
        // The game package setting is reloaded for every row. Only the row whose package name
        // equals it gets the blue name colour; all other rows keep the default colour.
        StringUtil.loadSetting(activity, "游戏包名");
        if (packageName.equals(StringUtil.getSetting("游戏包名"))) {
            name.setTextColor("#FF0086FF");
        }
        texts.addView(name.getView());
        texts.addView(detail.getView());
        row.addView(texts);
        return row;
    }
}
