/*
 * Loads the game package setting, then reloads the mods if that package is installed; otherwise it
 * opens the app list so a package can be chosen.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 点提示文字：游戏未安装时去设置游戏包，否则重新加载。
 */
public class ModsHintClickListener implements View.OnClickListener {
    private final XinzyActivity activity;

    public ModsHintClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringUtil.loadSetting(activity, "游戏包名");
        if (StringUtil.isAppInstalled(activity, StringUtil.getSetting("游戏包名"))) {
            activity.loadMods();
        } else {
            activity.openChengxlb();
        }
    }
}
