/*
 * Runs on a worker thread. It queries the 代码表 table with '|' between fields and newlines between
 * rows, turns each matching row into the §-keyed format that the list binder reads, and posts only
 * the list swap to the UI thread.
 */
package com.solletra.rust.pro;

/**
 * 在后台读出代码表（版本不高于设置"数据库版本"的行），keyword 非空时只留代码或译名含它的行；
 * 回到主线程换掉列表内容，隐藏加载层，标题显示结果。
 */
public class DaimbLoadRunnable implements Runnable {
    private final DaimbActivity activity;
    private final String keyword;

    public DaimbLoadRunnable(DaimbActivity activity) {
        this(activity, "");
    }

    public DaimbLoadRunnable(DaimbActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        StringUtil.loadSetting(activity, "数据库版本");
        int version = StringUtil.getInt("数据库版本");
        final StringItemList rows = new StringItemList();
        for (String line : StringUtil.split(StringUtil.query("代码表", "ID>0", "|", "\n"), "\n")) {
            String[] f = StringUtil.split(line, "|");
            // A row needs at least eight fields, with f[7] as its version. An empty keyword
            // matches every row, because contains("") is always true. For example, with version 3,
            // a row whose f[7] is 4 is dropped.
            if (f.length > 7 && StringUtil.toInt(f[7]) <= version && (f[1].contains(keyword) || f[2].contains(keyword))) {
                // Fields map as follows: f[2] becomes 标题, f[3] becomes 描述, f[1] becomes 英文 (the
                // code that gets copied) and f[4] becomes 类型.
                rows.add("标题§" + f[2] + "§描述§" + f[3] + "§英文§" + f[1] + "§类型§" + f[4] + "§");
            }
        }
        // For example, keyword hp with 5 matches gives the title 搜索"hp"(5), while no matches and
        // no keyword gives 没有代码表数据.
        final String title = rows.isEmpty() ? (keyword.isEmpty() ? "没有代码表数据" : "没有找到\"" + keyword + "\"")
                : (keyword.isEmpty() ? "代码表" : "搜索\"" + keyword + "\"") + "(" + rows.size() + ")";
        activity.runOnUiThread(() -> {
            // 列表只在主线程改动
            activity.selectedPaths.clear();
            activity.selectedPaths.addAll(rows);
            activity.listAdapter.notifyDataSetChanged();
            activity.optionsLayout.setVisible(false);
            activity.loadingLabel.setText(title);
        });
    }
}
