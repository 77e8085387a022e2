/*
 * Row builder for the database list; each entry in resultItems is a string of §-delimited fields,
 * read with textBetween.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 数据库列表的行：名称，“版本 · 作者”，信息；本版本不能使用的数据库显示为灰色。
 */
public class GuanlsjkItemActionListener implements TextListAdapter.ViewBinder {
    private final GuanlsjkActivity activity;

    public GuanlsjkItemActionListener(GuanlsjkActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = activity.resultItems.get(position);
        // The text is black when the 符合版本 field is 真 and grey otherwise; all three lines share
        // that color.
        String color = AppUtils.textBetween(item, "符合版本§", "§").equals("真") ? "#FF000000" : "#FF9E9E9E";
        // A new layout is built for every row; convertView is not reused.
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(20, 15, 20, 15);
        // The middle line joins version and author, for example "1.0 · A"; the leading § on 信息
        // ties that match to a field named exactly 信息.
        String[] lines = {AppUtils.textBetween(item, "名称§", "§"),
                AppUtils.textBetween(item, "版本§", "§") + " · " + AppUtils.textBetween(item, "作者§", "§"),
                AppUtils.textBetween(item, "§信息§", "§")};
        for (int i = 0; i < lines.length; i++) {
            StyledText text = new StyledText(activity);
            text.setText(lines[i]);
            // The first line, the name, is size 16; the other two lines are 13.
            text.setTextSize(i == 0 ? 16 : 13);
            text.setTextColor(color);
            row.addView(text.getView());
        }
        return row;
    }
}
