/*
 * Name conversion runs on the calling thread, and every view change is posted to the UI thread in
 * a fixed order.
 */
package com.solletra.rust.pro;

/**
 * 在后台把读到的文件转成译名（显示译名时），回到主线程显示编辑框和关键词栏，收起加载提示，再做编译检查。
 */
public class LoadFileTask implements Runnable {
    private final DaimbjActivity activity;
    private final String text;

    public LoadFileTask(DaimbjActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        final String shown = activity.useEnglishNames ? RefreshTask.convert(text, true) : text;
        activity.runOnUiThread(() -> {
            activity.highlightText(shown);
            // originalContent is read from the editor after highlighting, so later comparisons use
            // exactly what the editor holds.
            activity.originalContent = activity.codeEditor.getText();
            activity.codeEditor.setVisible(true);
            activity.keywordGrid.setVisible(true);
            activity.loadingText.setVisible(false);
            activity.statusBar.setVisible(false);
            // The compile check runs last, once the editor is filled and visible.
            activity.reloadAsync(false);
        });
    }
}
