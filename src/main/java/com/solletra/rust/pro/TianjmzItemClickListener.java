/*
 * Routes the add-mod choice to the next page and closes this one. Position 0 creates a mod; any
 * other position opens the file chooser in import mode.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 0 新建模组 → 创建模组页；1 从文件管理器导入 → 文件选择器（导入）。打开后关闭本页，返回时回到主页。
 */
public class TianjmzItemClickListener implements AdapterView.OnItemClickListener {
    private final TianjmzActivity activity;

    public TianjmzItemClickListener(TianjmzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.openActivity(new ChuangjmzActivity());
        } else {
            // 导入模式，从存储根目录开始
            QuanjblActivity.filesPath = "";
            WenjxzqActivity.importMode = true;
            activity.openActivity(new WenjxzqActivity());
        }
        activity.overridePendingTransition(2130771969, 2130771970);
        activity.finish();
    }
}
