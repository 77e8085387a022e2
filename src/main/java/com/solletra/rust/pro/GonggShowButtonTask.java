/*
 * UI-thread task that adds a rounded button for one notice line and takes one off the pending
 * count once the button is added.
 */
package com.solletra.rust.pro;

import android.content.Intent;
import android.net.Uri;

/**
 * 公告里的按钮 “[按钮:文字|链接:地址]”：点击用浏览器等打开链接。
 */
public class GonggShowButtonTask implements Runnable {
    private final GonggActivity activity;
    private final String line;

    public GonggShowButtonTask(GonggActivity activity, String line) {
        this.activity = activity;
        this.line = line;
    }

    @Override
    public void run() {
        // The link is read once when the task runs and captured by the click lambda.
        final String link = StringUtil.between(line, "链接:", "]");
        ButtonView button = new ButtonView(activity);
        activity.itemLayout.addChild(button);
        button.setTopMargin(5);
        // The label ends at '|' when the line has one, otherwise at ']'; for example,
        // "[按钮:Go|链接:x]" gives "Go".
        button.setText(line.contains("|") ? StringUtil.between(line, "[按钮:", "|") : StringUtil.between(line, "[按钮:", "]"));
        button.setCornerRadius(25);
        button.setBorderWidth(3);
        button.clickListener = v -> {
            // An empty link makes the click do nothing.
            if (!link.isEmpty()) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        };
        activity.pendingCount--;
    }
}
