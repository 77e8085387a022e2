/*
 * Splits each map item's combined icon-and-path field into its two parts and binds them, with the
 * name, into a shared mod-style row.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;

/**
 * 地图行：预览图与名称，介绍处显示地图路径。
 * 地图项的图标与路径之间没有分隔符，路径从 maps 目录处分开。
 */
public class MapItemBinder implements TextListAdapter.ViewBinder {
    private final XinzyActivity activity;

    public MapItemBinder(XinzyActivity activity) {
        this.activity = activity;
    }

    /** 地图项里的文件路径。 */
    static String mapPath(String item) {
        String iconAndPath = StringUtil.between(item, "图标§", "§");
        // The path starts at the last occurrence of the maps folder. With externalRoot "/sd", the
        // field "x.png/sd/rustedWarfare/maps/a.tmx" yields "/sd/rustedWarfare/maps/a.tmx". If the
        // folder is absent, lastIndexOf gives -1, max turns it into 0, and the whole field becomes
        // the path.
        return iconAndPath.substring(Math.max(0, iconAndPath.lastIndexOf(StoragePaths.externalRoot + "/rustedWarfare/maps/")));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = activity.mapItems.get(position);
        String path = mapPath(item);
        String iconAndPath = StringUtil.between(item, "图标§", "§");
        String icon = iconAndPath.substring(0, iconAndPath.length() - path.length());
        return ModItemBinder.bind(activity, icon, StringUtil.between(item, "名称§", "§"), path);
    }
}
