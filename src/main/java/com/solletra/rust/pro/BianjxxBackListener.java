/*
 * When leaving the info editor, compares the three fields with the values loaded from mod-info.txt
 * and rewrites the file only if something changed. Each line that starts with a known key is
 * replaced in place and every other line is kept. Any key that was never seen is appended at the
 * end, and then the page closes.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 离开编辑信息：三个输入框有改动时写回 mod-info.txt（其余行保留，缺的键补在末尾），然后关闭。
 */
public class BianjxxBackListener implements View.OnClickListener {
    /**
     * KEYS are the prefixes used for matching and LINES are the prefixes written back. "tags" has
     * no colon, so any line starting with "tags" is matched.
     */
    private static final String[] KEYS = {"title:", "description:", "tags"};
    private static final String[] LINES = {"title: ", "description: ", "tags: "};
    private final BianjxxActivity activity;

    public BianjxxBackListener(BianjxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 读取时缺的行保持输入框的默认值（标签为 units）
        String[] loaded = {activity.title == null ? "" : activity.title, activity.description == null ? "" : activity.description,
                activity.tags == null ? "units" : activity.tags};
        String[] values = {activity.codeEditorView1.getText(), activity.textInput1.getText(), activity.textInput2.getText()};
        // Unchanged fields skip all file I/O, and the page just closes.
        if (!loaded[0].equals(values[0]) || !loaded[1].equals(values[1]) || !loaded[2].equals(values[2])) {
            String path = QuanjblActivity.modDirectory + "/mod-info.txt";
            // A missing file starts as a bare "[mod]" header, so all three keys end up appended
            // after it.
            String content = StringUtil.exists(path) ? StringUtil.readFile(path) : "[mod]";
            boolean[] written = new boolean[3];
            StringBuilder out = new StringBuilder();
            for (String line : StringUtil.split(content, "\n")) {
                for (int i = 0; i < 3; i++) {
                    // The first matching key replaces the whole line, and break stops one line
                    // from matching two keys. Repeated key lines are each rewritten with the same
                    // value.
                    if (line.startsWith(KEYS[i])) {
                        line = LINES[i] + values[i];
                        written[i] = true;
                        break;
                    }
                }
                out.append(line).append("\n");
            }
            // For example, if the file holds only "[mod]" and "title: A" and the title becomes B,
            // the output is "[mod]", "title: B", then the appended description and tags lines.
            for (int i = 0; i < 3; i++) {
                if (!written[i]) {
                    out.append(LINES[i]).append(values[i]).append("\n");
                }
            }
            StringUtil.writeFile(path, out.toString());
            // An empty title leaves the previous modName in place.
            if (!values[0].isEmpty()) {
                QuanjblActivity.modName = values[0];
            }
            activity.showToast("已保存");
        }
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
