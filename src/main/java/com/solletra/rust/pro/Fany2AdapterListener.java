/*
 * Builds a fresh three-line view for each translation row, so convertView is never reused. The 翻译
 * field is shown as 原文 in black, the 译文 field in blue, and the 路径 field in grey, each taken from
 * the §-keyed row in the activity's entries.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;

/**
 * 翻译列表的行：原文、译文，下面小字是文件路径。
 */
public class Fany2AdapterListener implements TextListAdapter.ViewBinder {
    private final Fany2Activity activity;

    public Fany2AdapterListener(Fany2Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String row = activity.entries.get(position);
        ColumnPanel item = new ColumnPanel(activity);
        item.setOrientation(1);
        item.setPadding(10);
        item.setWidth(-1);
        String[][] lines = {{"原文：" + StringUtil.between(row, "翻译§", "§"), "#FF000000"},
                {"译文：" + StringUtil.between(row, "译文§", "§"), "#FF1E88E5"}, {StringUtil.between(row, "路径§", "§"), "#FF888888"}};
        for (String[] line : lines) {
            StyledText text = new StyledText(activity);
            item.addView(text);
            text.setText(line[0]);
            text.setTextColor(line[1]);
            // The identity check against lines[2] picks out the path line for size 11; the other
            // two lines use size 15.
            text.setTextSize(line == lines[2] ? 11 : 15);
        }
        return item.getView();
    }
}
