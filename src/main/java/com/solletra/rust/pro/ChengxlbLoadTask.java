/*
 * Runs off the main thread. It lists installed apps, keeping user apps and the configured game
 * package even when that one is a system app. Each icon is cached once as a PNG under
 * cache/app_icon. The sorted rows then replace the adapter data on the UI thread, and the loading
 * overlay is hidden.
 */
package com.solletra.rust.pro;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

/**
 * 后台读取已安装的应用（用户安装的，以及当前的游戏包），图标缓存到 app_icon/包名.png，
 * 然后在主线程填入列表并收起转圈。
 */
public class ChengxlbLoadTask implements Runnable {
    private final ChengxlbActivity activity;

    public ChengxlbLoadTask(ChengxlbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PackageManager pm = activity.getPackageManager();
        // The setting is loaded before it is read, and it may be absent.
        StringUtil.loadSetting(activity, "游戏包名");
        String current = StringUtil.getSetting("游戏包名");
        String iconDir = activity.getCacheDir().getAbsolutePath() + "/app_icon/";
        final StringItemList rows = new StringItemList();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // && binds tighter than ||. A package is skipped if it has no ApplicationInfo, or if
            // it is a system app that is not the current game package.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && !info.packageName.equals(current)) {
                continue;
            }
            String icon = iconDir + info.packageName + ".png";
            // An existing file is reused, so each icon is rendered only on the first load or after
            // the cache is cleared.
            if (!StringUtil.exists(icon)) {
                StringUtil.writeBytes(icon, toPng(app.loadIcon(pm)));
            }
            // Each row is a §-delimited record with the keys 名称, 包名, 版本 and 图标.
            rows.add("名称§" + app.loadLabel(pm) + "§包名§" + info.packageName + "§版本§" + info.versionName + "§图标§" + icon + "§");
        }
        Collections.sort(rows);
        // The adapter data and views may only be touched on the main thread.
        activity.runOnUiThread(() -> {
            activity.dataList.clear();
            activity.dataList.addAll(rows);
            activity.listAdapter.notifyDataSetChanged();
            activity.contentLayout.setVisible(false);
        });
    }

    private static byte[] toPng(Drawable drawable) {
        // Drawables without an intrinsic size report -1, and Bitmap.createBitmap rejects sizes of
        // 0 or less, so both sides are clamped to at least 1.
        int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
