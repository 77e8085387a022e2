/*
 * Makes each keyword grid cell a centred TextView with vertical padding only, showing the keyword
 * at that position.
 */
package com.solletra.rust.pro;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 关键词栏的格子：居中的关键词。
 */
public class KeywordSelectListener implements TextListAdapter.ViewBinder {
    private final DaimbjActivity activity;

    public KeywordSelectListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call; convertView is not reused.
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 16, 0, 16);
        text.setText(activity.keywordItems.get(position));
        return text;
    }
}
