/*
 * Renders each ini-check result as a two-part row: the display name in bold, over the grey error
 * text. Both are cut out of the §-delimited item string. The static row builder is shared with
 * other lists that need the same title-and-note look.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 检查结果的行：文件名作标题，错误信息作说明。
 */
public class JiancwzxItemActionListener implements TextListAdapter.ViewBinder {
    private final JiancwzxActivity activity;

    public JiancwzxItemActionListener(JiancwzxActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = activity.errorItems.get(position);
        return row(activity, AppUtils.textBetween(item, "显示名称§", "§"), AppUtils.textBetween(item, "错误信息§", "§"));
    }

    /** 标题加一行灰色说明的列表行（全单位模板列表也用它） */
    public static View row(Context context, String title, String body) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Twelve dp is converted to pixels, giving 36px at density 3. Half of that is used above
        // and below the row.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        row.addView(titleView);
        TextView bodyView = new TextView(context);
        bodyView.setText(body);
        bodyView.setTextColor(0xFF757575);
        // Long error messages stop at three lines so each row stays compact.
        bodyView.setMaxLines(3);
        row.addView(bodyView);
        return row;
    }
}
