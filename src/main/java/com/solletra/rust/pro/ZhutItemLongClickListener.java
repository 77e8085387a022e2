/*
 * Long-pressing a theme shows a titled message: the raw Manifest.ini text from its directory when
 * it is usable, its 信息 reason otherwise. Returning true consumes the long press, so no ordinary
 * click follows it.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按主题：显示它的清单文件 Manifest.ini（不可用的显示原因）。
 */
public class ZhutItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ZhutActivity activity;

    public ZhutItemLongClickListener(ZhutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String item = activity.themeItems.get(position);
        String title = StringUtil.between(item, "标题§", "§");
        if (StringUtil.between(item, "可用§", "§").equals("真")) {
            activity.showMessage(title, StringUtil.readFile(StringUtil.between(item, "目录§", "§") + "/Manifest.ini"));
        } else {
            activity.showMessage(title, StringUtil.between(item, "信息§", "§"));
        }
        return true;
    }
}
