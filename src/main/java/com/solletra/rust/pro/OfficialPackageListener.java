/*
 * Opens the store page of a fixed package id when the configured game package is not installed or
 * is a different package. When the configured package is installed and matches, the click does
 * nothing.
 */
package com.solletra.rust.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 游戏包未安装或不是官方包时，点击提示打开官方游戏在应用市场的页面（和主界面的“下载游戏”一样）。
 */
public class OfficialPackageListener implements View.OnClickListener {
    private final ShezActivity activity;

    public OfficialPackageListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringUtil.loadSetting(activity, "游戏包名");
        String packageName = StringUtil.getString("游戏包名");
        if (!StringUtil.isInstalled(activity, packageName) || !packageName.equals("com.corrodinggames.rts")) {
            // The market: URI is handed to whichever installed app handles that scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.corrodinggames.rts")));
        }
    }
}
