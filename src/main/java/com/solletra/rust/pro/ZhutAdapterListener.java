/*
 * Builds a new two-line row for each theme on every call and ignores convertView. Fields are taken
 * from the theme's item string with StringUtil.between around markers such as 标题§ and §. The value
 * 真 under 可用§ marks a usable theme.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 主题列表的行：目录名，下面是主题的名称；不可用的主题显示灰色的原因。
 */
public class ZhutAdapterListener implements TextListAdapter.ViewBinder {
    private final ZhutActivity activity;

    public ZhutAdapterListener(ZhutActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = activity.themeItems.get(position);
        boolean usable = StringUtil.between(item, "可用§", "§").equals("真");
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(20, 15, 20, 15);
        StyledText title = new StyledText(activity);
        title.setText(StringUtil.between(item, "标题§", "§"));
        title.setTextSize(16);
        StyledText info = new StyledText(activity);
        if (usable) {
            // Usable themes show the 名称 value read from the manifest in their own directory.
            // Unusable ones show their 信息 text, and both of their lines turn grey.
            info.setText(QuanjblActivity.readManifestValue(StringUtil.between(item, "目录§", "§"), "名称"));
        } else {
            info.setText(StringUtil.between(item, "信息§", "§"));
            info.setTextColor("#FF9E9E9E");
            title.setTextColor("#FF9E9E9E");
        }
        // Custom fonts apply only from API 26 on. The font comes from the currently saved theme
        // directory, not from the row's own theme, so all rows share it.
        if (Build.VERSION.SDK_INT > 25) {
            StringUtil.loadValue(activity, "主题目录");
            String font = QuanjblActivity.resolveThemeFile(StringUtil.getValue("主题目录"), "字体路径", "");
            title.setFont(font);
            info.setFont(font);
        }
        row.addView(title.getView());
        row.addView(info.getView());
        return row;
    }
}
