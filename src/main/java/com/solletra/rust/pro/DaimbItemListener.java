/*
 * Binds each code table row to a plain TextView that is built afresh on every call, so convertView
 * is never reused. Rows are read from the activity's selectedPaths list, which DaimbLoadRunnable
 * fills with §-keyed strings, and each field is pulled out by its key. A click either hands the
 * whole row back or copies just the code, depending on which activity started this page.
 */
package com.solletra.rust.pro;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 代码表的行：译名，下面是代码、类型和描述。点击时复制代码；从代码编辑器打开时把这一行经
 * QuanjblActivity.pendingText 交回编辑器并关闭。
 */
public class DaimbItemListener implements TextListAdapter.ViewBinder {
    private final DaimbActivity activity;

    public DaimbItemListener(DaimbActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String row = activity.selectedPaths.get(position);
        final String code = OutputItemListener.field(row, "英文");
        TextView text = new TextView(activity);
        text.setPadding(30, 20, 30, 20);
        text.setTextSize(15);
        text.setText(OutputItemListener.field(row, "标题") + "\n" + code + "  (" + OutputItemListener.field(row, "类型") + ")\n"
                + OutputItemListener.field(row, "描述"));
        text.setOnClickListener(v -> {
            // getCallingActivity is non-null only when this page was started for a result. When
            // the caller is the code editor, the row is stored in the shared pendingText field
            // before finishing. In every other case, only the code is copied to the clipboard and
            // a toast confirms it.
            if (activity.getCallingActivity() != null && activity.getCallingActivity().getClassName().equals(DaimbjActivity.class.getName())) {
                QuanjblActivity.pendingText = row;
                activity.finish();
            } else {
                ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("代码", code));
                activity.showToast("已复制 " + code);
            }
        });
        return text;
    }
}
