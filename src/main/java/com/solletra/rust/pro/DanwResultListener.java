/*
 * Runs when a sub-page returns. A missing mod folder closes this page at once, so the name label
 * and menu are refreshed only for a folder that still exists.
 */
package com.solletra.rust.pro;

/**
 * 从子页面返回：模组文件夹已不在（如转化为rwmod）时关闭，否则刷新名称和菜单。
 */
public class DanwResultListener implements Runnable {
    private final DanwActivity activity;

    public DanwResultListener(DanwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!StringUtil.isDirectory(QuanjblActivity.modPath)) {
            activity.finish();
            return;
        }
        activity.nameLabel.setText(QuanjblActivity.modName);
        activity.loadMenuItems();
    }
}
