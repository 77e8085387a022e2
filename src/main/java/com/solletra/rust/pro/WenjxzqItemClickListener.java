/*
 * Handles a tap in the file chooser. The item's path selects one of four outcomes: go up, import,
 * enter a folder, or show the long-press menu. Imports run on a worker thread and report back on
 * the UI thread. When an import succeeds, the chooser closes through the back-button handler.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * 点一项：返回上级或进入文件夹；导入模式下点模组文件夹、.rwmod/.zip 或 .tmx 即导入；其余文件弹出长按菜单。
 */
public class WenjxzqItemClickListener implements AdapterView.OnItemClickListener {
    private final WenjxzqActivity activity;

    public WenjxzqItemClickListener(WenjxzqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
        String path = StringUtil.between(activity.items.get(pos), "路径§", "§");
        String ext = StringUtil.getExtension(path);
        // Both capitalisations of the mod-info file mark a folder as a mod.
        boolean modFolder = StringUtil.exists(path + "/mod-info.txt") || StringUtil.exists(path + "/Mod-info.txt");
        // "Return" is a sentinel path for the go-up row. The folder opened is whatever
        // WenjxzqActivity.getFileName returns for the current path.
        if (path.equals("Return")) {
            WenjxzqLoadTask.open(activity, WenjxzqActivity.getFileName(activity.currentPath));
        } else if (WenjxzqActivity.importMode && (modFolder || ext.equals("rwmod") || ext.equals("zip") || ext.equals("tmx"))) {
            activity.showToast("导入中...");
            // Copying and extracting happen off the UI thread, and the toast and close are posted
            // back with runOnUiThread.
            new Thread(() -> {
                boolean ok = importEntry(path, ext);
                activity.runOnUiThread(() -> {
                    activity.showToast(ok ? "导入成功" : "导入失败");
                    if (ok) {
                        // Reuses the back handler, which ignores its view argument, to clear
                        // importMode and finish.
                        new WenjxzqBackClickListener(activity).onClick(null);
                    }
                });
            }).start();
        } else if (StringUtil.isDirectory(path)) {
            WenjxzqLoadTask.open(activity, path);
        } else {
            // Any other file opens the same menu as a long press.
            new WenjxzqItemLongClickListener(activity).onItemLongClick(p, v, pos, id);
        }
    }

    // 地图放进 maps/；模组包解压到缓存后找出含 mod-info.txt 的根目录（找不到时放入包本身），文件夹直接放入 units/
    private boolean importEntry(String path, String ext) {
        String game = StoragePaths.externalRoot + "/rustedWarfare/";
        if (ext.equals("tmx")) {
            return activity.copyEntry(path, game + "maps/", "", true);
        }
        // Anything that is not a directory is treated as an archive to extract. Only .rwmod and
        // .zip reach this point.
        boolean archive = !StringUtil.isDirectory(path);
        String folder = archive ? QuanjblActivity.extractModCache(path) : path;
        // An empty result from the cache extraction leaves root empty. The original path is then
        // copied as-is.
        String root = folder.isEmpty() ? "" : new QuanjblActivity().findModRoot(folder);
        // 去掉多余的 "/"，copyEntry 按路径前缀截取相对路径
        boolean ok = activity.copyEntry(root.isEmpty() ? path : new File(root).getPath(), game + "units/", "", true);
        // The extracted cache is removed whether or not the copy succeeded.
        if (archive && !folder.isEmpty()) {
            activity.deleteRecursive(folder);
        }
        return ok;
    }
}
