/*
 * Deletes an installed language after confirmation. The long press stores the chosen code in a
 * field and shows a dialog whose positive button calls back into this same object's onClick, which
 * runs the removal through FanyyyLoadTask.reload.
 */
package com.solletra.rust.pro;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * 长按已安装的语言：确认后从模组中删除该语言的所有文本行，然后重新加载。
 */
public class FanyyyInstalledLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    private final FanyyyActivity activity;
    private String code;

    public FanyyyInstalledLongClickListener(FanyyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        code = activity.keys.get(position);
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除语言", "要从模组中删除语言 " + code + " 的所有翻译嘛？", "确定");
        dialog.setNegativeText("取消");
        dialog.positiveListener = this;
        dialog.show();
        // Returning true consumes the long press, so no ordinary item click follows.
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is copied to a final local so the background removal and the toast use the
        // code chosen for this dialog.
        final String removed = code;
        FanyyyLoadTask.reload(activity, () -> activity.removeTranslation(QuanjblActivity.themePath, removed), "已删除语言 " + removed);
    }
}
