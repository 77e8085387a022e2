/*
 * Branches on the entry's 符合版本 field. Compatible entries open the database at the entry's path,
 * save its file name under the 数据库 setting and update the status text; any other entry shows its
 * 信息 text in a message.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * 点击数据库：能用的设为正在使用的数据库（记在设置“数据库”里，以后的查询和下次启动都用它），
 * 不能用的显示原因。
 */
public class GuanlsjkItemClickListener implements AdapterView.OnItemClickListener {
    private final GuanlsjkActivity activity;

    public GuanlsjkItemClickListener(GuanlsjkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = activity.resultItems.get(position);
        if (AppUtils.textBetween(item, "符合版本§", "§").equals("真")) {
            String path = AppUtils.textBetween(item, "路径§", "§");
            AppUtils.openDatabase(path);
            // The config is loaded before saving, and only the file name is stored, not the full
            // path.
            AppUtils.loadConfig(activity, "数据库");
            AppUtils.save("数据库", new File(path).getName());
            activity.statusView.setText("当前使用:" + AppUtils.textBetween(item, "名称§", "§"));
            activity.showToast("已切换数据库。");
        } else {
            activity.showMessage(AppUtils.textBetween(item, "§信息§", "§"));
        }
    }
}
