package com.solletra.rust.pro;

/**
 * 从子页面回来：主题改了就重建页面，否则重新加载模组和地图列表。
 */
public class ActivityResultListener implements Runnable {
    private final XinzyActivity activity;

    public ActivityResultListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StringUtil.loadSetting(activity, "主题目录");
        if (!StringUtil.getSetting("主题目录").equals(activity.currentPath)) {
            activity.recreate();
        } else {
            activity.loadMods();
            activity.loadMaps();
        }
    }
}
