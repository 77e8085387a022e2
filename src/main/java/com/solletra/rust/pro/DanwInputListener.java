/*
 * Input callback for the backup prompt. It builds a target folder under the external root's
 * rustedWarfare/units, rejects blank names and existing targets with a toast, and otherwise copies
 * the mod folder tree into the target.
 */
package com.solletra.rust.pro;

import java.io.File;

/**
 * 备份：把模组文件夹复制为 units/<输入的名称>。
 */
public class DanwInputListener implements BaseActivity.InputListener {
    private final DanwActivity activity;

    public DanwInputListener(DanwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String name) {
        String target = StoragePaths.externalRoot + "/rustedWarfare/units/" + name;
        // A name made only of spaces is rejected, but an accepted name goes into the target path
        // untrimmed.
        if (name.trim().isEmpty()) {
            activity.showToast("名称不能为空");
        } else if (StringUtil.exists(target)) {
            activity.showToast("已存在同名文件夹");
        } else {
            copyTree(QuanjblActivity.modPath, target);
            activity.showToast("已备份至:" + target);
        }
    }

    /**
     * Copies depth first. Each target folder is created before its children are listed and copied,
     * so every copied file lands in a folder that was made just before.
     */
    private static void copyTree(String from, String to) {
        StringUtil.mkdirs(to);
        for (String f : StringUtil.listFiles(from)) {
            String t = to + "/" + new File(f).getName();
            if (StringUtil.isDirectory(f)) {
                copyTree(f, t);
            } else {
                StringUtil.copyFile(f, t);
            }
        }
    }
}
