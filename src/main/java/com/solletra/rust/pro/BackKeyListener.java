package com.solletra.rust.pro;

import android.app.Activity;

/**
 * 返回键：关闭创建它的页面（DanwbjActivity、BaocfyActivity 共用）。
 */
public class BackKeyListener implements Runnable {
    private final Activity activity;

    public BackKeyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
