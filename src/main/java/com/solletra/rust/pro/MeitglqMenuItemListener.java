/*
 * Handles the two dialog choices for a media row: picking files or removing the line. Picked files
 * come back through onFilesPicked; they are copied beside the unit, and their names become the
 * line's value. Both choices rewrite pendingText and start a new scan.
 */
package com.solletra.rust.pro;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.AdapterView;

/**
 * 弹窗菜单：0 选择文件（系统文件选择器，可多选；选中的文件复制到单位所在目录，该行的值改为这些文件名，以逗号分隔），
 * 1 移除此代码（从文本中删去该行）。改完重新扫描。
 */
public class MeitglqMenuItemListener implements AdapterView.OnItemClickListener {
    private final MeitglqActivity activity;
    /**
     * Index into items of the row being edited, set by the item click listener.
     */
    public int row;

    public MeitglqMenuItemListener(MeitglqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 1);
        } else {
            setLine(null);
        }
    }

    // 文件选择器返回的文件
    public void onFilesPicked(Intent data) {
        // A multi-select result carries every file in its clip data. A single pick comes only
        // through getData, so the count is 1.
        int count = data.getClipData() != null ? data.getClipData().getItemCount() : 1;
        activity.selectedFiles = new String[count];
        for (int i = 0; i < count; i++) {
            Uri uri = data.getClipData() != null ? data.getClipData().getItemAt(i).getUri() : data.getData();
            String name = uri.getLastPathSegment();
            try (Cursor c = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    name = c.getString(0);
                }
            } catch (RuntimeException ignored) {
            }
            // Keeps only the text after the last slash or colon; for example,
            // primary:sounds/boom.ogg becomes boom.ogg.
            name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf(':')) + 1);
            boolean copied;
            try {
                // The name is appended to projectName directly, so projectName must already end
                // with a separator.
                copied = StringUtil.copyTo(activity.getContentResolver().openInputStream(uri), activity.projectName + name);
            } catch (Exception e) {
                copied = false;
            }
            if (!copied) {
                activity.showToast("复制失败:" + name);
                // The first failed copy ends the method and leaves the line unchanged.
                return;
            }
            activity.selectedFiles[i] = name;
        }
        setLine(String.join(",", activity.selectedFiles));
    }

    // 把该行的值改为 value；value 为 null 时删去该行
    private void setLine(String value) {
        String item = activity.items.get(row);
        int line = StringUtil.toInt(StringUtil.between(item, "行§", "§"));
        // Splitting with limit -1 keeps trailing empty lines, so the line field indexes the same
        // lines that are later joined back.
        java.util.List<String> lines = new java.util.ArrayList<>(java.util.Arrays.asList(activity.pendingText.split("\n", -1)));
        if (value == null) {
            lines.remove(line);
        } else {
            lines.set(line, StringUtil.between(item, "代码§", "§") + ":" + value);
        }
        activity.startScanTask(String.join("\n", lines));
    }
}
