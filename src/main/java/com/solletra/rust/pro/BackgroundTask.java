/*
 * Has two separate uses. With the no-argument constructor, callers set backgroundListener and
 * doneListener and execute task, which hands its result from a pool thread to the main thread.
 * With the four-argument constructor, it is run as a Runnable that extracts the game package named
 * in settings into the cache and fills ShezActivity's template data. While that runs,
 * activity.ready stays false until the UI-thread block at the end sets it back.
 */
package com.solletra.rust.pro;

import android.os.AsyncTask;

/**
 * 后台任务：task 在线程池里运行 backgroundListener，结果在主线程交给 doneListener。
 * ShezActivity 用另一种形式：作为 Runnable 从游戏包同步信息。
 */
public class BackgroundTask implements Runnable {
    public interface BackgroundListener {
        String doInBackground();
    }

    public interface DoneListener {
        void onDone(String result);
    }

    public BackgroundListener backgroundListener;
    public DoneListener doneListener;
    public final AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
        @Override
        protected String doInBackground(Void... params) {
            // Returns an empty string when no background listener is set, so doneListener still
            // receives a non-null result.
            return backgroundListener != null ? backgroundListener.doInBackground() : "";
        }

        @Override
        protected void onPostExecute(String result) {
            if (doneListener != null) {
                doneListener.onDone(result);
            }
        }
    };
    private ShezActivity activity;
    private ItemList items;
    private ListViewHelper spinner;
    private String message;

    public BackgroundTask() {
    }

    public BackgroundTask(ShezActivity activity, ItemList items, ListViewHelper spinner, String message) {
        this.activity = activity;
        this.items = items;
        this.spinner = spinner;
        this.message = message;
    }

    /** 解压游戏包，生成模板、复制共用贴图、保存内置单位名和 内置模板版本；完成后在主线程刷新 */
    @Override
    public void run() {
        // Cleared first so the activity can tell that a sync is in progress until the UI-thread
        // block below sets it again.
        activity.ready = false;
        StringUtil.loadSetting(activity, "游戏包名");
        String packageName = StringUtil.getString("游戏包名");
        String unzipDir = activity.getCacheDir().getAbsolutePath() + "/decompression/";
        boolean unzipped;
        try {
            // getApplicationInfo throws when the package is not installed. That case, and any
            // exception from unzip, count as a failed extraction.
            unzipped = StringUtil.unzip(activity.getPackageManager().getApplicationInfo(packageName, 0).sourceDir, unzipDir);
        } catch (Exception e) {
            unzipped = false;
        }
        if (unzipped) {
            // 游戏的中文单位名（units.<名>.name=<译名>），没有时模板用原名
            String units = StringUtil.readFile(unzipDir + "assets/translations/strings_zh.properties") + "\n";
            // Emptied here because the lists saved and displayed below are taken from unitNames
            // after loadTemplates and copyAssets have run.
            activity.unitNames.clear();
            activity.loadTemplates(unzipDir + "assets/units/", units);
            activity.copyAssets(unzipDir);
            QuanjblActivity.saveInternalData(activity.unitNames.toStringArray());
            StringUtil.loadSetting(activity, "内置模板版本");
            // Stores the installed game package's versionCode alongside the templates generated
            // from it.
            StringUtil.save("内置模板版本", StringUtil.versionCode(activity, packageName));
        }
        // Copied into a final local because the lambda cannot capture unzipped, which is
        // reassigned.
        final boolean done = unzipped;
        activity.runOnUiThread(() -> {
            // The spinner is hidden whether or not the sync succeeded.
            spinner.setVisible(false);
            if (done) {
                // unitList is cleared and refilled in place before
                // translatorWorker.notifyDataSetChanged runs, so the same list object is kept.
                activity.unitList.clear();
                activity.unitList.addAll(activity.unitNames);
                activity.translatorWorker.notifyDataSetChanged();
                items.setVisible(true);
                activity.loadSettingsState();
            }
            activity.ready = true;
            // On success the toast shows the message given to the constructor; on failure it shows
            // a fixed sync-failure text.
            activity.showToast(done ? message : "无法读取游戏包，同步失败。");
        });
    }
}
