/*
 * Consumes a one-shot text left in QuanjblActivity.pendingText and applies it to the code editor.
 * Tagged rows are inserted at the cursor and anything else replaces the text.
 */
package com.solletra.rust.pro;

/**
 * 从别的页面回到代码编辑时取 QuanjblActivity.pendingText：代码表选中的一行插入到光标处，
 * 媒体管理器改过的全文换掉编辑框内容（显示代码时先转回代码）。
 */
public class TextChangeListener implements Runnable {
    private final DaimbjActivity activity;

    public TextChangeListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String text = QuanjblActivity.pendingText;
        if (text.isEmpty()) {
            return;
        }
        // Cleared before use so the same pending text is applied only once, even if run is called
        // again.
        QuanjblActivity.pendingText = "";
        if (text.startsWith("标题§")) {
            String code = OutputItemListener.field(text, "英文");
            // The "英文" field is inserted unless useEnglishNames is set or that field is empty, in
            // which case the "标题" field is used.
            GridItemListener.insert(activity, activity.useEnglishNames || code.isEmpty() ? OutputItemListener.field(text, "标题") : code);
        } else {
            activity.highlightText(activity.useEnglishNames ? text : RefreshTask.convert(text, false));
        }
    }
}
