/*
 * Saves the editor text and shows the result. It then starts a RefreshTask that opens the log
 * drawer when anything is logged.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 保存按钮：写回文件，再检查一遍，有日志时打开编译日志。
 */
public class SaveButtonListener implements View.OnClickListener {
    private final DaimbjActivity activity;

    public SaveButtonListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMessage(save(activity) ? "保存成功" : "保存失败");
        // The check runs even after a failed save.
        new Thread(new RefreshTask(activity, false, true)).start();
    }

    /** 把编辑框文字写回 modCachePath，显示译名时先转回代码 */
    public static boolean save(DaimbjActivity activity) {
        String text = activity.codeEditor.getText();
        boolean ok = StringUtil.writeFile(QuanjblActivity.modCachePath, activity.useEnglishNames ? RefreshTask.convert(text, false) : text);
        if (ok) {
            // originalContent keeps the displayed text, not the converted text, so later
            // comparisons with the editor text still match.
            activity.originalContent = text;
        }
        return ok;
    }
}
