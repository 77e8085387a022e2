/*
 * Packs the mod folder into <folder name>.rwmod on a worker thread. The checkbox choices decide
 * whether a sign file is written first, and whether the packed folder is the source or a processed
 * copy in the cache. They also decide whether the output goes to units/ or Download/. Only after a
 * successful pack are the ini files copied into the template library, and in convert mode the
 * source folder deleted. The button is off until the thread ends.
 */
package com.solletra.rust.pro;

import android.view.View;

import java.io.File;

/**
 * 打包按钮：在后台把模组文件夹（QuanjblActivity.modPath）打包为 <文件夹名>.rwmod。
 * 签名：先写 sign.rust；混淆：打包拆分后的副本；制作rp模板：单位ini存入模板库 files/template/<文件夹名>/；
 * 转化：rwmod 放在 units/ 并删除文件夹，否则放在 Download/。
 */
public class DabPackListener implements View.OnClickListener {
    private final DabActivity activity;

    public DabPackListener(DabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Disabling the button blocks a second pack while this one runs.
        activity.packButton.setEnabled(false);
        // Checkbox states are read on the UI thread before the worker starts.
        final boolean convert = activity.convertCheckBox.isChecked(), obfuscate = activity.obfuscateCheckBox.isChecked(),
                sign = activity.signCheckBox.isChecked(), template = activity.templateCheckBox.isChecked();
        new Thread(() -> {
            String src = QuanjblActivity.modPath;
            String name = new File(src).getName();
            String outDir = StoragePaths.externalRoot + (convert ? "/rustedWarfare/units/" : "/Download/");
            if (sign) {
                // 旧的 sign.rust 不计入新签名
                StringUtil.delete(src + "/sign.rust");
                // Entries are collected before the sign file is written, and that order is
                // required.
                activity.collectFileEntries(src, "");
                activity.writeSignFile(src);
            }
            String folder = src;
            if (obfuscate) {
                folder = activity.getCacheDir().getAbsolutePath() + "/pack/" + name;
                // The cache copy is cleared first so files left from an earlier pack are not
                // included.
                activity.deleteRecursively(folder);
                activity.processIniFiles(src + "/", folder + "/");
            }
            // On failure nothing is copied or deleted, so the source folder survives.
            if (activity.packZip(folder, outDir, name + ".rwmod")) {
                if (template) {
                    // Templates come from the source folder, not from the processed copy.
                    copyTemplates(src, activity.getFilesDir().getAbsolutePath() + "/template/" + name + "/");
                }
                if (convert) {
                    activity.deleteRecursively(src);
                }
            }
            // The button is re-enabled whether or not the pack succeeded.
            activity.runOnUiThread(() -> activity.packButton.setEnabled(true));
        }).start();
    }

    /**
     * Walks subfolders recursively and copies every .ini file into the one library directory, so
     * the folder structure is flattened.
     */
    private static void copyTemplates(String dir, String library) {
        for (String f : StringUtil.listFiles(dir)) {
            if (StringUtil.isDirectory(f)) {
                copyTemplates(f, library);
            } else if (StringUtil.getExtension(f).equals("ini")) {
                StringUtil.copyFile(f, library + StringUtil.getName(f) + ".template");
            }
        }
    }
}
