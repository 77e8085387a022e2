/*
 * Fills each row of the sync window's unit list with the text at that position in
 * activity.unitList.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 同步窗口里的单位列表：每行一个从游戏读到的单位名。
 */
public class TranslatorListener implements TextListAdapter.ViewBinder {
    private final ShezActivity activity;

    public TranslatorListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused. The padding is reapplied each time, in raw pixels.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        text.setPadding(20, 10, 20, 10);
        text.setText(activity.unitList.get(position));
        return text;
    }
}
