/*
 * Long-press handler that refuses to delete the database in use and otherwise asks for
 * confirmation; both branches return true, so the press is consumed.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * 长按数据库：确认后删除该文件并重新扫描；正在使用的数据库不能删除。
 */
public class GuanlsjkItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final GuanlsjkActivity activity;

    public GuanlsjkItemLongClickListener(GuanlsjkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String item = activity.resultItems.get(position);
        final String path = AppUtils.textBetween(item, "路径§", "§");
        AppUtils.loadConfig(activity, "数据库");
        String current = AppUtils.getConfig("数据库");
        // Only file names are compared, and an empty 数据库 setting counts as official.db; for
        // example, with no setting, a file named official.db cannot be deleted.
        if (new File(path).getName().equals(current.isEmpty() ? "official.db" : current)) {
            activity.showMessage("无法删除正在使用的数据库。");
            return true;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除数据库", "确定删除“" + AppUtils.textBetween(item, "名称§", "§") + "”吗？", "删除");
        dialog.setNegativeText("取消");
        // The file is deleted and the list rescanned only when the positive button is pressed.
        dialog.positiveListener = (d, which) -> {
            AppUtils.delete(path);
            activity.scanDatabases();
        };
        dialog.show();
        return true;
    }
}
