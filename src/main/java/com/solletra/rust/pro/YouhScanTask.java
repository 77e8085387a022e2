/*
 * Counts cleanable content under QuanjblActivity.modPath on the calling thread and posts the seven
 * totals to the UI thread. The idle flag stays false until those totals are shown.
 */
package com.solletra.rust.pro;

/**
 * 统计模组目录（modPath）里七类可优化的内容，显示在七行文字上。
 */
public class YouhScanTask implements Runnable {
    private final YouhActivity activity;

    public YouhScanTask(YouhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        YouhActivity a = activity;
        a.同时运行其他任务 = false;
        // 计数只会累加，每次统计前清零
        a.emptyFileCount = a.emptyDirectoryCount = a.emptyLineCount = a.commentCount = a.backupCount = a.textEntryCount = 0;
        a.keyValueCount = 0;
        a.scanFiles(QuanjblActivity.modPath);
        a.runOnUiThread(() -> {
            // The argument order follows the rows, not the field names, so keyValueCount fills the
            // 代码 row.
            show(a, a.emptyFileCount, a.emptyDirectoryCount, a.backupCount, a.emptyLineCount, a.keyValueCount, a.commentCount, a.textEntryCount);
            a.同时运行其他任务 = true;
        });
    }

    /** 按界面顺序显示七个数目；不给数目时显示“计算中...” */
    public static void show(YouhActivity a, Object... counts) {
        InfoTextView[] rows = {a.emptyFileText, a.emptyFolderText, a.backupFileText, a.emptyLineText, a.codeText, a.commentText, a.otherLanguageText};
        String[] names = {"空文件", "空文件夹", "备份文件", "空行", "代码", "注释", "其他语言翻译"};
        for (int i = 0; i < rows.length; i++) {
            // Callers pass either no counts or all seven; a shorter list would index past its end.
            rows[i].setText(names[i] + "(" + (counts.length > 0 ? counts[i] : "计算中...") + ")");
        }
    }
}
