package com.solletra.rust.pro;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用基类：设置 StringUtil.context。首次启动(默认主题的 Manifest.ini 不存在)时从 assets 安装
 * 默认主题到 files/theme/default/、官方数据库到 files/database/official.db，
 * 并给空的设置“主题目录”“游戏包名”填上默认值。
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StringUtil.context = this;
        StoragePaths.init();
        String theme = getFilesDir().getAbsolutePath() + "/theme/default/";
        if (!new File(theme + "Manifest.ini").exists()) {
            try {
                copyAsset("official.db", new File(getFilesDir(), "database/official.db"));
                copyAsset("theme/default", new File(theme));
            } catch (IOException e) {
                // 安装失败时界面退回到缺图标/默认字体，不阻止启动
            }
        }
        SharedPreferences settings = getSharedPreferences("settings", 0);
        SharedPreferences.Editor editor = settings.edit();
        if (settings.getString("主题目录", "").isEmpty()) {
            editor.putString("主题目录", theme);
        }
        if (settings.getString("游戏包名", "").isEmpty()) {
            editor.putString("游戏包名", "com.corrodinggames.rts");
        }
        editor.apply();
    }

    // 复制 assets 里的一个文件，或整个文件夹(list 非空即文件夹)
    private void copyAsset(String asset, File target) throws IOException {
        String[] children = getAssets().list(asset);
        if (children != null && children.length > 0) {
            for (String child : children) {
                copyAsset(asset + "/" + child, new File(target, child));
            }
            return;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = getAssets().open(asset); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
