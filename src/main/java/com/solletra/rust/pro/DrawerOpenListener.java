/*
 * Rebuilds the first menu row each time the drawer opens: the title part is replaced and
 * everything from 图标[ onward is kept. The row must contain 图标[, because an indexOf of -1 would
 * make substring throw.
 */
package com.solletra.rust.pro;

/**
 * 侧滑菜单打开时按游戏是否已安装重写第一行（启动游戏/下载游戏），安装或卸载游戏后菜单随之更新。
 */
public class DrawerOpenListener implements Runnable {
    @Override
    public void run() {
        XinzyActivity activity = XinzyActivity.instance;
        StringUtil.loadSetting(activity, "游戏包名");
        String title = StringUtil.isAppInstalled(activity, StringUtil.getSetting("游戏包名")) ? "启动游戏" : "下载游戏";
        String row = activity.menuItems.get(0);
        activity.menuItems.set(0, "标题[" + title + "]" + row.substring(row.indexOf("图标[")));
        activity.menuAdapter.notifyDataSetChanged();
    }
}
