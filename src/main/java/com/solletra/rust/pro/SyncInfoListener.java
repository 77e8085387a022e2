/*
 * On click, checks whether the package named by the 游戏包名 setting is installed and shows a toast if
 * it is not. If it is installed and the activity is ready, builds a dialog with a ListViewHelper
 * above a hidden ItemList bound to translatorWorker. It then passes both views to runInBackground.
 */
package com.solletra.rust.pro;

import android.app.AlertDialog;
import android.view.View;

/**
 * 同步信息：游戏已安装时打开同步窗口（转圈 + 单位列表），在后台从游戏包同步模板。
 */
public class SyncInfoListener implements View.OnClickListener {
    private final ShezActivity activity;

    public SyncInfoListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Refreshes the static context before the lookup. An unset package name gives "", which
        // isInstalled treats as not installed.
        StringUtil.loadSetting(activity, "游戏包名");
        if (!StringUtil.isInstalled(activity, StringUtil.getString("游戏包名"))) {
            activity.showToast("请安装Rusted Warfare。");
        } else if (activity.ready) {
            ColumnPanel panel = new ColumnPanel(activity);
            panel.setOrientation(1);
            panel.setGravity(1);
            ListViewHelper spinner = new ListViewHelper(activity);
            panel.addChild(spinner);
            ItemList list = new ItemList(activity);
            panel.addChild(list);
            list.setWidth(-1);
            list.setVisible(false);
            list.setAdapter(activity.translatorWorker);
            // A null button listener means 关闭 only dismisses the dialog.
            new AlertDialog.Builder(activity).setTitle("同步信息").setView(panel.getView()).setPositiveButton("关闭", null).show();
            activity.runInBackground("同步完成", list, spinner);
        }
    }
}
