/*
 * Handles side-menu taps. Page entries are recorded so they open later, while the other entries
 * launch the game or open a store page.
 */
package com.solletra.rust.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * 侧滑菜单：0 启动/下载游戏，1 代码表，2 Moder学院与 3 教程（公告页），4 给个好评，5 特别呜谢，6 版本更新。
 * 页面在菜单关闭后打开（DrawerCloseListener）。
 */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private final XinzyActivity activity;

    public MenuItemClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StringUtil.loadSetting(activity, "游戏包名");
        String game = StringUtil.getSetting("游戏包名");
        // Indexed by menu position; null marks entries handled by the branches below. For example,
        // position 1 records DaimbActivity's class name.
        Class<?>[] pages = {null, DaimbActivity.class, GonggActivity.class, GonggActivity.class, null, TebwxActivity.class, BanbgxActivity.class};
        if (pages[position] != null) {
            activity.pendingPath = pages[position].getName();
        } else if (position == 0 && StringUtil.isAppInstalled(activity, game)) {
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(game));
        } else {
            // Position 0 without the game installed opens the game's store page; position 4 opens
            // this app's own store page.
            String market = "market://details?id=" + (position == 0 ? game : activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market)));
        }
        activity.rootLayout.closeDrawer();
    }
}
