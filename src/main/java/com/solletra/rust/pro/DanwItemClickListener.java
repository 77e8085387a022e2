/*
 * Dispatches a mod menu click by the row's 名称 text rather than its position, because optional rows
 * shift positions. Every branch acts on the shared modPath, and setModFolder runs first so that
 * pages opened from here read matching folder fields. Pages open through the private open helper
 * with a fixed pair of transition values. Any state a page reads, such as filesPath, importMode,
 * dataPath or the 资源id setting, is written before that page starts.
 */
package com.solletra.rust.pro;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * 模组菜单：按行的名称分派（可选的行会让位置错开）。
 */
public class DanwItemClickListener implements AdapterView.OnItemClickListener {
    private final DanwActivity activity;

    public DanwItemClickListener(DanwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final String path = QuanjblActivity.modPath;
        // 子页面各自读的模组目录名（modRootPath/modDirectory/themePath）与 modPath 保持一致
        QuanjblActivity.setModFolder(path);
        // A name that matches no case falls through the switch and nothing happens.
        switch (StringUtil.between(activity.menuItems.get(position), "名称§", "§")) {
            case "禁用":
                // Disabling and enabling keep a flag file in step. Writing an empty file at
                // disableFlagPath marks the mod disabled and deleting it marks it enabled; the
                // menu is then rebuilt so the toggle row flips.
                activity.disableMods(path);
                StringUtil.writeFile(activity.disableFlagPath, "");
                activity.loadMenuItems();
                break;
            case "启用":
                activity.enableMods(path);
                StringUtil.delete(activity.disableFlagPath);
                activity.loadMenuItems();
                break;
            case "编辑单位":
                open(new DanwbjActivity());
                break;
            case "编辑信息":
                open(new BianjxxActivity());
                break;
            case "编辑全单位模板":
                open(new QuandwmbActivity());
                break;
            case "校验模组":
                activity.verifySignature(path);
                break;
            case "获取更新":
                // 创意工坊id，下载器按整数读取
                StringUtil.save("资源id", StringUtil.trim(StringUtil.readFile(path + "/steam.dat")));
                open(new XiazqActivity());
                break;
            case "提取地图":
                // mapCount is reset before importMaps so that the toast counts only the maps found
                // under this mod's maps folder.
                activity.mapCount = 0;
                activity.importMaps(path + "/maps/");
                activity.showToast("已提取" + activity.mapCount + "张地图");
                break;
            case "管理文件":
                // 文件选择器从 filesPath 开始浏览（不是导入）
                QuanjblActivity.filesPath = path;
                WenjxzqActivity.importMode = false;
                open(new WenjxzqActivity());
                break;
            case "翻译":
                // 翻译缓存按模组文件夹名存放
                QuanjblActivity.dataPath = new java.io.File(path).getName();
                open(new FanyyyActivity());
                break;
            case "优化":
                open(new YouhActivity());
                break;
            case "检查完整性":
                open(new JiancwzxActivity());
                break;
            case "备份":
                // Only shows the prompt, with the folder name plus _备份 as the default. The copy
                // itself happens later, when the typed name is handled.
                activity.showInput("备份为", new java.io.File(path).getName() + "_备份");
                break;
            case "删除":
                // The confirm dialog is kept in the titleBar field. Its positive action deletes
                // the folder tree and closes this page, while 取消 leaves the folder in place.
                activity.titleBar = new ConfirmDialog(activity, "删除", "永久删除此Mod?", "删除");
                activity.titleBar.setNegativeText("取消");
                activity.titleBar.positiveListener = (dialog, which) -> {
                    DanwActivity.deleteRecursively(path);
                    activity.finish();
                };
                activity.titleBar.show();
                break;
            case "打包":
                open(new DabActivity());
                break;
        }
    }

    private void open(Activity target) {
        activity.openActivity(target);
        activity.overridePendingTransition(2130771969, 2130771970);
    }
}
