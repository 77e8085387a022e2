/*
 * Builds each compile-log row as a TextView with its HTML description rendered. Tapping a row
 * moves the code editor's caret to the offset stored in that row, then closes the drawer that
 * holds the log.
 */
package com.solletra.rust.pro;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 编译日志的行：带颜色的描述。点击时光标跳到出错位置并收起日志。
 */
public class ItemSelectListener implements TextListAdapter.ViewBinder {
    private final DaimbjActivity activity;

    public ItemSelectListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String row = activity.logItems.get(position);
        final int at = StringUtil.toInt(OutputItemListener.field(row, "位置"));
        TextView text = new TextView(activity);
        text.setPadding(20, 12, 20, 12);
        text.setText(Html.fromHtml(OutputItemListener.field(row, "描述"), Html.FROM_HTML_MODE_LEGACY));
        text.setOnClickListener(v -> {
            EditText editor = activity.codeEditor.getView();
            editor.requestFocus();
            // The offset is clamped to the editor's length. For example, offset 500 in a
            // 300-character text puts the caret at 300 instead of throwing.
            editor.setSelection(Math.min(at, editor.length()));
            activity.rootContainer.closeDrawer();
        });
        return text;
    }
}
