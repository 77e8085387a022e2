/*
 * Walks the template folder recursively on a background thread and collects matches into a private
 * list. On the UI thread it then replaces the activity's lists and chooses between the list and
 * the empty panel.
 */
package com.solletra.rust.pro;

/**
 * 后台列出 files/template/ 下（含子文件夹）名称包含关键字的模板，行为 "名称§…§路径§…§分组§…§"。
 */
public class LoadItemsTask implements Runnable {
    private final ChuangjdwActivity activity;
    private final String keyword;
    private final StringItemList found = new StringItemList();

    public LoadItemsTask(ChuangjdwActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        scan(activity.getFilesDir().getAbsolutePath() + "/template");
        activity.runOnUiThread(() -> {
            // Both the template list and the selection are cleared, so each search drops any
            // previous selection.
            activity.templateItems.clear();
            activity.selectedItems.clear();
            activity.templateItems.addAll(found);
            activity.itemAdapter.notifyDataSetChanged();
            boolean none = found.isEmpty();
            activity.listView.setVisible(!none);
            activity.contentLayout.setVisible(none);
            activity.headerView.setVisible(false);
            activity.loadingLabel.setText("没有找到模板");
        });
    }

    private void scan(String folder) {
        for (String path : StringUtil.listFiles(folder)) {
            String name = ChuangjdwActivity.lastPathSegment(path);
            if (StringUtil.isDirectory(path)) {
                // Folders are only descended into and never listed themselves, even when their
                // name matches.
                scan(path);
            } else if (name.contains(keyword)) {
                // The group is the name of the folder directly holding the file. For example,
                // files/template/tanks/a.ini gives the group tanks.
                found.add("名称§" + name + "§路径§" + path + "§分组§" + ChuangjdwActivity.lastPathSegment(folder) + "§");
            }
        }
    }
}
