/*
 * Runs on a worker thread, using the editor text captured in the constructor. In convert mode it
 * rewrites every line between code and readable names, then on the main thread highlights the
 * result and reloads. Otherwise it looks up the type of each key:value line in the code table.
 * Back on the main thread it resets the log and counters, validates each line, and shows either
 * the log list or the second column.
 */
package com.solletra.rust.pro;

import java.util.ArrayList;
import java.util.List;

/**
 * convert 为真时把全文转成当前的显示方式（译名或代码）后重新检查；否则在后台查出每个"键:值"行的类型，
 * 回到主线程逐行检查，填编译日志（openLog 时有日志就打开日志栏）。
 */
public class RefreshTask implements Runnable {
    private final DaimbjActivity activity;
    private final boolean convert;
    private final boolean openLog;
    private final String text;

    public RefreshTask(DaimbjActivity activity, boolean convert) {
        this(activity, convert, false);
    }

    public RefreshTask(DaimbjActivity activity, boolean convert, boolean openLog) {
        this.activity = activity;
        this.convert = convert;
        this.openLog = openLog;
        // 在主线程取文字
        this.text = activity.codeEditor.getText();
    }

    /** 逐行转换：readable 时代码转译名，否则译名转代码 */
    public static String convert(String text, boolean readable) {
        // The -1 limit keeps trailing empty lines, so the joined result has the same line count.
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            lines[i] = readable ? QuanjblActivity.toReadableScript(lines[i]) : QuanjblActivity.toCodeScript(lines[i]);
        }
        return String.join("\n", lines);
    }

    @Override
    public void run() {
        if (convert) {
            // The target form follows useEnglishNames, which is passed as readable.
            final String converted = convert(text, activity.useEnglishNames);
            activity.runOnUiThread(() -> {
                // unchanged is computed before highlightText replaces the editor text. If the text
                // matched the saved content, the converted text becomes the saved content, so the
                // conversion alone does not count as an edit.
                boolean unchanged = activity.originalContent.equals(text);
                activity.highlightText(converted);
                if (unchanged) {
                    activity.originalContent = activity.codeEditor.getText();
                }
                activity.reloadAsync(false);
            });
            return;
        }
        // 每项：类型、行、行首位置
        final List<String[]> checks = new ArrayList<>();
        int start = 0;
        for (String line : text.split("\n", -1)) {
            if (line.contains(":") && !line.startsWith("#")) {
                // The key is the text before the first colon, trimmed; the marker prefix lets
                // between start at the line start. For example, speed: 3 looks up speed.
                String[] row = StringUtil.split(SearchTaskListener.findRow(activity, StringUtil.between("§开头§" + line, "§开头§", ":").trim()), "|");
                // Only rows with at least five columns carry a type at index 4; other rows are
                // skipped.
                if (row.length > 4) {
                    checks.add(new String[]{row[4], line, String.valueOf(start)});
                }
            }
            // start holds each line's offset in the whole text, and +1 counts the newline, so
            // lines ab and cd start at 0 and 3.
            start += line.length() + 1;
        }
        activity.runOnUiThread(() -> {
            activity.logItems.clear();
            activity.errorCount = 0;
            activity.warningCount = 0;
            for (String[] check : checks) {
                activity.validateAlternatives(check[0], "类型", check[1], Integer.parseInt(check[2]));
            }
            activity.logAdapter.notifyDataSetChanged();
            // Exactly one of the log list and the second column is visible.
            activity.logList.setVisible(!activity.logItems.isEmpty());
            activity.secondColumn.setVisible(activity.logItems.isEmpty());
            if (openLog && !activity.logItems.isEmpty()) {
                // 5 is Gravity.RIGHT, the side value that RootContainer.openDrawer matches.
                activity.rootContainer.openDrawer(5);
            }
        });
    }
}
