/*
 * UI-thread task that adds one full-width, padded text block for a notice line, then takes one off
 * the pending count.
 */
package com.solletra.rust.pro;

import android.os.Build;

/**
 * 公告里的一段文字。
 */
public class GonggShowTextTask implements Runnable {
    private final GonggActivity activity;
    private final String line;

    public GonggShowTextTask(GonggActivity activity, String line) {
        this.activity = activity;
        this.line = line;
    }

    @Override
    public void run() {
        StyledText text = new StyledText(activity);
        activity.itemLayout.addChild(text);
        text.setWidth(-1);
        text.setPadding(8);
        text.setText(line);
        // A custom font is applied only above API level 25; the theme directory variable is loaded
        // first, and the font path is resolved from it with an empty default.
        if (Build.VERSION.SDK_INT > 25) {
            StringUtil.loadVariable(activity, "主题目录");
            text.setFont(QuanjblActivity.resolveThemeFile(StringUtil.getVariable("主题目录"), "字体路径", ""));
        }
        activity.pendingCount--;
    }
}
