/*
 * fileIndex holds the total row count and index holds the next row to translate. Both are set
 * before processCurrentFile starts the first request.
 */
package com.solletra.rust.pro;

/**
 * 后台读取翻译列表缓存的各行（Fany2Activity.iniPath），从第一行开始机翻；没有行时直接结束。
 */
public class FanyLoadRunnable implements Runnable {
    private final FanyActivity activity;

    public FanyLoadRunnable(FanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentFile = Fany2Activity.instance.iniPath;
        activity.files = StringUtil.split(StringUtil.readText(activity.currentFile), "\n");
        activity.fileIndex = activity.files.length;
        activity.index = 0;
        activity.processCurrentFile();
    }
}
