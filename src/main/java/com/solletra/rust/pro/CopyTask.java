/*
 * Background task that converts each line of content back to code, writes the result to the
 * all-unit template file, and then toasts and reloads on the UI thread.
 */
package com.solletra.rust.pro;

/**
 * 把 content 逐行转回代码写入全单位模板，然后重新加载列表。
 */
public class CopyTask implements Runnable {
    private final QuandwmbActivity activity;

    public CopyTask(QuandwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String code = "";
        for (String line : AppUtils.split(activity.content, "\n")) {
            // Lines are converted one at a time and joined with appendLine.
            code = QuandwmbActivity.appendLine(code, QuanjblActivity.toCodeScript(line));
        }
        // The file ends with a newline, and the write result is kept for the toast.
        final boolean saved = AppUtils.writeFile(LoaderTask.templateFile(), code + "\n");
        activity.runOnUiThread(() -> {
            activity.showToast(saved ? "已保存全单位模板" : "保存失败");
            activity.startLoadTask();
        });
    }
}
