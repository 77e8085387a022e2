/*
 * Shows a popup menu for a long-pressed item and acts on the chosen row. Copy and move only record
 * the path for the add button to paste later. Delete relists the folder, and adding a bookmark
 * appends an entry to bookmark.ini.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按一项：弹窗列表 复制 / 移动（记下来源，用添加按钮粘贴）、删除、添加书签（文件夹本身，文件则为当前目录）。
 */
public class WenjxzqItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final WenjxzqActivity activity;

    public WenjxzqItemLongClickListener(WenjxzqActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> p, View v, int pos, long id) {
        String path = StringUtil.between(activity.items.get(pos), "路径§", "§");
        if (path.equals("Return")) {
            // Returning false for the go-up row means no menu and the press is not consumed.
            return false;
        }
        ViewRegistry popup = activity.createPopupLayout();
        ItemList list = (ItemList) popup.get("弹窗列表框");
        list.setItems("{复制,移动,删除,添加书签}");
        list.itemClickListener = (parent, view, which, rowId) -> {
            // The dialog is dismissed before any action. It is reached through activity.navigator,
            // which is assigned below before the dialog can be shown.
            activity.navigator.dialog.dismiss();
            if (which < 2) {
                QuanjblActivity.tempPath = path;
                // Row 0 is copy and row 1 is move. moveMode tells the add button whether to delete
                // the source after pasting.
                activity.moveMode = which == 1;
                activity.showToast("已选择，到目标文件夹点击添加按钮粘贴");
            } else if (which == 2) {
                activity.deleteRecursive(path);
                WenjxzqLoadTask.open(activity, activity.currentPath);
            } else {
                String folder = StringUtil.isDirectory(path) ? path : activity.currentPath;
                String file = activity.getFilesDir().getAbsolutePath() + "/bookmark.ini";
                // The entry is appended on a new line after the existing file text, in the same
                // "名称§…§路径§…§" form that the bookmark list reads.
                StringUtil.writeFile(file, StringUtil.readFile(file) + "\n名称§" + WenjxzqActivity.getBaseName(folder) + "§路径§" + folder + "§");
                activity.loadBookmarks();
                activity.showToast("已添加书签");
            }
        };
        activity.navigator = new ConfirmDialog(activity, WenjxzqActivity.getBaseName(path), null, "取消");
        activity.navigator.setView(popup.getRoot().getView());
        activity.navigator.show();
        // Returning true consumes the long press so no item click follows.
        return true;
    }
}
