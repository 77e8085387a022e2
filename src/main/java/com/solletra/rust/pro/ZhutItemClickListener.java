/*
 * A tapped theme whose 可用 value is 真 is applied: its directory is saved under 主题目录 and the theme
 * list is reloaded, so rows that read 主题目录 when drawn pick up the change. Any other theme shows
 * its reason text in a message.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击主题：可用的设为当前主题（主题目录）并刷新页面，不可用的显示原因。
 */
public class ZhutItemClickListener implements AdapterView.OnItemClickListener {
    private final ZhutActivity activity;

    public ZhutItemClickListener(ZhutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = activity.themeItems.get(position);
        if (StringUtil.between(item, "可用§", "§").equals("真")) {
            StringUtil.loadValue(ZhutActivity.instance, "主题目录");
            StringUtil.save("主题目录", StringUtil.between(item, "目录§", "§"));
            activity.showToast("已应用主题:" + StringUtil.between(item, "标题§", "§"));
            activity.loadThemes();
        } else {
            activity.showMessage(StringUtil.between(item, "信息§", "§"));
        }
    }
}
