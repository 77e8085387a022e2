/*
 * A background step that looks up content through findRow, which RefreshTask also calls for each
 * line.
 */
package com.solletra.rust.pro;

/**
 * 后台查出键 content 在代码表里的行。
 */
public class SearchTaskListener implements BackgroundTask.BackgroundListener {
    private final DaimbjActivity activity;
    private final String content;

    public SearchTaskListener(DaimbjActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public String doInBackground() {
        return findRow(activity, content);
    }

    /** 按编辑器当前的显示方式（译名或代码）查代码表的第一行，列以 | 连接；没有时为 "" */
    public static String findRow(DaimbjActivity activity, String key) {
        // The column searched follows useEnglishNames: 译名 when it is set, 代码 otherwise. Columns
        // are joined with | and rows with a newline.
        String rows = StringUtil.query("代码表", (activity.useEnglishNames ? "译名" : "代码") + "=?", new String[]{key}, "|", "\n");
        // Only the first matching row is used.
        return rows.isEmpty() ? "" : StringUtil.split(rows, "\n")[0];
    }
}
