/*
 * Builds one unit row per position: a 96×96 px preview image beside a title line and a name line.
 * Every field is read from the "key§value§" entry text.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 单位列表的行：预览图，显示名称，下面一行是名称。
 */
public class UnitItemListener implements TextListAdapter.ViewBinder {
    private final DanwbjActivity activity;

    public UnitItemListener(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = activity.entries.get(position);
        // A fresh row is built on every call; convertView is not reused.
        LinearLayout row = new LinearLayout(activity);
        row.setPadding(16, 12, 16, 12);
        ImageView image = new ImageView(activity);
        // loadBitmap returns null for an empty path or a failed read, so the image then shows
        // nothing.
        image.setImageBitmap(ViewComponent.loadBitmap(activity, StringUtil.between(item, "图片路径§", "§")));
        row.addView(image, new LinearLayout.LayoutParams(96, 96));
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(24, 0, 0, 0);
        TextView title = new TextView(activity);
        title.setText(StringUtil.between(item, "显示名称§", "§"));
        title.setTextSize(16);
        TextView name = new TextView(activity);
        // The leading "§" keeps this from matching inside "显示名称§". Without it, the display name
        // would be picked up instead.
        name.setText(StringUtil.between(item, "§名称§", "§"));
        texts.addView(title);
        texts.addView(name);
        row.addView(texts);
        return row;
    }
}
