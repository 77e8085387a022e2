/*
 * Binds media rows to the platform's two-line list item, showing the code and its value.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 媒体列表的行：代码名，下面一行是它引用的文件。
 */
public class MeitglqItemActionListener implements TextListAdapter.ViewBinder {
    private final MeitglqActivity activity;

    public MeitglqItemActionListener(MeitglqActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused here, so it must come from this same layout, because
        // text1 and text2 are looked up in it.
        View row = convertView != null ? convertView
                : View.inflate(activity, android.R.layout.simple_list_item_2, null);
        String item = activity.items.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(StringUtil.between(item, "代码§", "§"));
        ((TextView) row.findViewById(android.R.id.text2)).setText(StringUtil.between(item, "值§", "§"));
        return row;
    }
}
