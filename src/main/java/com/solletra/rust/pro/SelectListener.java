/*
 * Stores the tapped app's 包名 as the 游戏包名 setting, shows a toast with its 名称, and closes
 * ChengxlbActivity.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击应用：设为游戏包（游戏包名）并返回。
 */
public class SelectListener implements AdapterView.OnItemClickListener {
    private final ChengxlbActivity activity;

    public SelectListener(ChengxlbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = activity.dataList.get(position);
        StringUtil.loadSetting(activity, "游戏包名");
        StringUtil.save("游戏包名", StringUtil.between(item, "包名§", "§"));
        activity.showToast("已设置游戏包:" + StringUtil.between(item, "名称§", "§"));
        activity.finish();
    }
}
