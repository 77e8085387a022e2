/*
 * Switches the file picker to a directory. open sets currentPath and shows the loading panel in
 * place of the list on the calling thread. run then lists the directory on a new thread.
 */
package com.solletra.rust.pro;

/**
 * 文件选择器的后台加载：列出 currentPath。第一次加载时从交接的起始目录（QuanjblActivity.filesPath，
 * 如模组页的"管理文件"）开始，没有则从存储根目录开始。
 */
public class WenjxzqLoadTask implements Runnable {
    private final WenjxzqActivity activity;

    public WenjxzqLoadTask(WenjxzqActivity activity) {
        this.activity = activity;
    }

    /** 转到 path：显示加载圈、隐藏列表，再在后台列出。 */
    public static void open(WenjxzqActivity activity, String path) {
        activity.currentPath = path;
        activity.contentLayout.setVisible(true);
        activity.fileList.setVisible(false);
        new Thread(new WenjxzqLoadTask(activity)).start();
    }

    @Override
    public void run() {
        // An empty currentPath marks the first load. A non-empty handed-over start directory is
        // used first, otherwise rootPath.
        if (activity.currentPath.isEmpty()) {
            String start = QuanjblActivity.filesPath;
            activity.currentPath = start != null && !start.isEmpty() ? start : activity.rootPath;
            // 起始目录只用一次
            QuanjblActivity.filesPath = "";
        }
        activity.loadFileList(activity.currentPath);
    }
}
