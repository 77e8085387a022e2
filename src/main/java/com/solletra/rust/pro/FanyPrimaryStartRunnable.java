/*
 * The progress number is 1-based: with index 0 and fileIndex 12, it shows 1/12. The text and
 * counts come from fields that the activity sets before this runs.
 */
package com.solletra.rust.pro;

/**
 * 开始翻译一行：显示正在翻译的文本、进度和预计剩余秒数。
 */
public class FanyPrimaryStartRunnable implements Runnable {
    private final FanyActivity activity;

    public FanyPrimaryStartRunnable(FanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.titleLabel.setText(activity.currentText);
        activity.countLabel.setText("正在翻译 " + (activity.index + 1) + "/" + activity.fileIndex + "，剩余约 " + activity.elapsedMs + " 秒");
    }
}
