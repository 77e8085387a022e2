/*
 * Constructed on the main thread, where it stores text as activity.pendingText. run scans each
 * line off the main thread and keeps the lines whose key has the translated type 图像, 音频 or 文件. On
 * the main thread it then replaces activity.items with them, sets progress to their count, and
 * shows a toast when none are found.
 */
package com.solletra.rust.pro;

/**
 * 后台扫描代码文本：代码表里类型为图像、音频或文件的代码行成为列表的行 "代码§…§值§…§行§<行号>§"。
 * 文本同时记为 activity.pendingText，之后的修改都在它上面进行。
 */
public class ScanTask implements Runnable {
    private final MeitglqActivity activity;
    private final String text;

    public ScanTask(MeitglqActivity activity, String text) {
        this.activity = activity;
        this.text = text;
        activity.pendingText = text;
    }

    @Override
    public void run() {
        final StringItemList found = new StringItemList();
        String[] lines = text.split("\n", -1);
        // i is the zero-based line index; splitting with -1 keeps trailing empty lines, so the
        // indexes match the text.
        for (int i = 0; i < lines.length; i++) {
            String key = MeitglqActivity.extractPrefixName(lines[i]).trim();
            // Blank keys and keys starting with # are skipped.
            if (!key.isEmpty() && !key.startsWith("#")) {
                String type = MeitglqActivity.lookupTranslatedName(key);
                if (type.equals("图像") || type.equals("音频") || type.equals("文件")) {
                    found.add("代码§" + key + "§值§" + MeitglqActivity.extractSuffixName(lines[i]) + "§行§" + i + "§");
                }
            }
        }
        activity.runOnUiThread(() -> {
            activity.items.clear();
            activity.items.addAll(found);
            activity.progress = found.size();
            activity.resultAdapter.notifyDataSetChanged();
            if (found.isEmpty()) {
                activity.showToast("没有找到媒体代码");
            }
        });
    }
}
