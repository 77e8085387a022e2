/*
 * Consumes the section text that BianjqdwmbActivity leaves in QuanjblActivity.pendingText and
 * merges it into activity.items by its 数据 id. It then rebuilds activity.content as the header
 * lines plus, for each item, a section header line and the section content, and starts the copy
 * task to write it.
 */
package com.solletra.rust.pro;

/**
 * 从编辑页回来：按序号替换、添加或删除 pendingText 带回的节，重组 content 并写回模板。
 */
public class QuandwmbExtraMenuListener implements Runnable {
    private final QuandwmbActivity activity;

    public QuandwmbExtraMenuListener(QuandwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String text = QuanjblActivity.pendingText;
        if (text.isEmpty()) {
            return;
        }
        // Cleared at once, so a later run without a new edit returns early.
        QuanjblActivity.pendingText = "";
        // 编辑页删除时带回 "删除§数据§序号§"
        boolean deleted = text.startsWith("删除§");
        String id = QuandwmbActivity.extractSection(text, "数据");
        int index = -1;
        // The loop does not break, so the last item with a matching id wins.
        for (int i = 0; i < activity.items.size(); i++) {
            if (QuandwmbActivity.extractSection(activity.items.get(i), "数据").equals(id)) {
                index = i;
            }
        }
        // An unknown id that is not a deletion is appended, a known id with deletion is removed,
        // and a known id otherwise is replaced. An unknown id with deletion changes nothing.
        if (index < 0 && !deleted) {
            activity.items.add(text);
        } else if (index >= 0 && deleted) {
            activity.items.remove(index);
        } else if (index >= 0) {
            activity.items.set(index, text);
        }
        activity.resultAdapter.notifyDataSetChanged();
        // 第一个节头之前的行（如注释）照旧留在文件开头
        String content = "";
        for (String line : AppUtils.split(activity.content, "\n")) {
            if (AppUtils.trimText(line).startsWith("[")) {
                // Header lines end at the first line that starts with [ after trimming.
                break;
            }
            content = QuandwmbActivity.appendLine(content, line);
        }
        for (String item : activity.items) {
            String name = QuandwmbActivity.extractSection(item, "名称");
            // 节名 全局资源 with name a gives [全局资源_a]; with an empty name it gives [全局资源].
            content = QuandwmbActivity.appendLine(content, "[" + QuandwmbActivity.extractSection(item, "节名") + (name.isEmpty() ? "" : "_" + name) + "]");
            content = QuandwmbActivity.appendLine(content, QuandwmbActivity.extractSection(item, "内容"));
        }
        activity.content = content;
        activity.startCopyTask();
    }
}
