/*
 * Builds one contributor row per list position from tagged item text, read with
 * XinzyActivity.extractTag. The row is a vertical stack of styled texts in the theme font.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 贡献者列表的行：名称（粗体）、贡献内容和 QQ。
 */
public class TebwxAdapterListener implements TextListAdapter.ViewBinder {
    private final TebwxActivity activity;

    public TebwxAdapterListener(TebwxActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = activity.items.get(position);
        // The theme directory is reloaded for every row so the font path reflects the current
        // theme.
        StringUtil.loadVariable(activity, "主题目录");
        String font = QuanjblActivity.resolveThemeFile(StringUtil.getStringVariable("主题目录"), "字体路径", "");
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, 15, 0, 15);
        // The three lines are name, content and the QQ field prefixed with "QQ:". Only index 0
        // gets the larger bold style below.
        String[] lines = {XinzyActivity.extractTag(item, "名称"), XinzyActivity.extractTag(item, "内容"), "QQ:" + XinzyActivity.extractTag(item, "QQ")};
        for (int i = 0; i < lines.length; i++) {
            StyledText text = new StyledText(activity);
            text.setText(lines[i]);
            // The custom font is applied only on API levels above 25; older devices keep the
            // default typeface.
            if (Build.VERSION.SDK_INT > 25) {
                text.setFont(font);
            }
            if (i == 0) {
                text.setTextSize(16);
                text.setBold();
            }
            row.addView(text.getView());
        }
        return row;
    }
}
