/*
 * Runs once per process before any activity starts. StringUtil.context must be set before the
 * setting calls below, and the database is opened last, after installation and defaults are in
 * place.
 */
package com.solletra.rust.pro;

import android.app.Application;

import java.io.File;
import java.io.IOException;

/**
 * 应用基类：设置 StringUtil.context 和外部存储根目录。首次启动(默认主题的 Manifest.ini 不存在)时从 assets 安装
 * 默认主题到 files/theme/default/、官方数据库到 files/database/official.db，
 * 并给空的设置“主题目录”“游戏包名”填上默认值，然后打开正在使用的数据库。
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StringUtil.context = this;
        StoragePaths.init();
        String theme = getFilesDir().getAbsolutePath() + "/theme/default/";
        // Installation depends only on the default theme's Manifest.ini, so official.db is copied
        // again whenever that file is missing.
        if (!new File(theme + "Manifest.ini").exists()) {
            try {
                copyAsset("official.db", getFilesDir().getAbsolutePath() + "/database/official.db");
                copyAsset("theme/default", theme);
            } catch (IOException e) {
                // 安装失败时界面退回到缺图标/默认字体，不阻止启动
            }
        }
        // This runs on every start, so a setting that holds an empty string is reset to the
        // default theme path.
        if (StringUtil.getSetting("主题目录").isEmpty()) {
            StringUtil.save("主题目录", theme);
        }
        if (StringUtil.getSetting("游戏包名").isEmpty()) {
            StringUtil.save("游戏包名", "com.corrodinggames.rts");
        }
        StringUtil.openDatabase(this, "数据库");
    }

    // 复制 assets 里的一个文件，或整个文件夹(list 非空即文件夹)
    private void copyAsset(String asset, String target) throws IOException {
        // An empty asset folder also lists as empty, so it is passed to StringUtil.copyAsset as if
        // it were a file.
        String[] children = getAssets().list(asset);
        if (children != null && children.length > 0) {
            for (String child : children) {
                copyAsset(asset + "/" + child, target + "/" + child);
            }
        } else {
            StringUtil.copyAsset(this, asset, target);
        }
    }
}
