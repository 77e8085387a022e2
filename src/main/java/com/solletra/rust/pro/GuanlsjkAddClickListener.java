/*
 * Imports a database. The click installs an input callback on the activity, then shows the input
 * prompt, prefilled with the external storage root path.
 */
package com.solletra.rust.pro;

import android.os.Environment;
import android.view.View;

/**
 * + 按钮：输入一个 .db 文件的路径，复制到 files/database/ 后重新扫描。
 */
public class GuanlsjkAddClickListener implements View.OnClickListener {
    private final GuanlsjkActivity activity;

    public GuanlsjkAddClickListener(GuanlsjkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The listener is set before showInput so that the path entered in this prompt reaches it.
        activity.inputListener = path -> {
            // Only an existing, non-directory path with the extension "db" is accepted; anything
            // else shows an error and copies nothing.
            if (!AppUtils.isDirectory(path) && AppUtils.fileExists(path) && AppUtils.getExtension(path).equals("db")) {
                // The source file name is kept, so importing two files with the same name targets
                // the same destination in database/.
                AppUtils.copyFile(path, activity.getFilesDir().getAbsolutePath() + "/database/" + AppUtils.getFile(path).getName());
                activity.scanDatabases();
            } else {
                activity.showMessage("找不到该数据库文件(.db)。");
            }
        };
        activity.showInput("导入数据库", Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
    }
}
