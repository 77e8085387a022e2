/*
 * Renders each row of DaimbjActivity.outputItems as a new plain TextView. The first line holds the
 * title, plus the 英文 code when present, and the second line holds the description; all three are
 * read with field.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 值列表的行：标题（有代码时带代码），下面是描述。
 */
public class OutputItemListener implements TextListAdapter.ViewBinder {
    private final DaimbjActivity activity;

    public OutputItemListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String row = activity.outputItems.get(position);
        String code = field(row, "英文");
        TextView text = new TextView(activity);
        text.setPadding(20, 12, 20, 12);
        text.setBackgroundColor(0xFFEEEEEE);
        // With code speed, the first line reads 速度 speed; without a code, it is just 速度.
        text.setText(field(row, "标题") + (code.isEmpty() ? "" : " " + code) + "\n" + field(row, "描述"));
        return text;
    }

    /** "名§值§名§值§" 形式的行里 name 的值，没有时为 "" */
    public static String field(String row, String name) {
        // Names sit at even indexes and values at odd ones. In 标题§速度§英文§speed§ a lookup of 英文
        // gives speed, and an unpaired last part is ignored.
        String[] parts = row.split("§");
        for (int i = 0; i + 1 < parts.length; i += 2) {
            if (parts[i].equals(name)) {
                return parts[i + 1];
            }
        }
        return "";
    }
}
