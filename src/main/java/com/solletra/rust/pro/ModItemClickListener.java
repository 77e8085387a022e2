/*
 * Opens the mod page for a tapped mod. A directory path is used as it is, a .rwmod file is first
 * unpacked through QuanjblActivity.extractModCache, and any other file is rejected with a toast.
 * Before DanwActivity starts, the mod's name, icon path and folder are stored in QuanjblActivity's
 * static fields, which that page reads.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点模组：文件夹直接打开模组页；.rwmod 先解压到缓存再打开；其他文件提示无法识别。
 */
public class ModItemClickListener implements AdapterView.OnItemClickListener {
    private final XinzyActivity activity;

    public ModItemClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = activity.modItems.get(position);
        String path = StringUtil.between(item, "路径§", "§");
        if (!StringUtil.isDirectory(path)) {
            // Any other extension yields an empty path, and so does an empty result from
            // extractModCache; the check below then rejects the item.
            path = StringUtil.getExtension(path).equals("rwmod") ? QuanjblActivity.extractModCache(path) : "";
        }
        if (path.isEmpty()) {
            activity.showToast("无法识别此文件");
            return;
        }
        QuanjblActivity.modName = StringUtil.between(item, "名称§", "§");
        QuanjblActivity.modIconPath = StringUtil.between(item, "图标§", "§");
        // A trailing slash is stripped, so /sdcard/mods/tank/ becomes /sdcard/mods/tank.
        QuanjblActivity.setModFolder(path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
        activity.openActivity(new DanwActivity());
        activity.overridePendingTransition(2130771969, 2130771970);
    }
}
