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

    // TODO(issue 8): ShezActivity's sync fills run().
    @Override
    public void run() {
    }
}
