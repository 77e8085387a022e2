/*
 * Back-key action that always saves the settings before leaving. The top-left icon, by contrast,
 * saves only when autoSave is on.
 */
package com.solletra.rust.pro;

/**
 * 设置页的返回键：保存开发版本等设置后离开。
 */
public class DevVersionListener implements Runnable {
    private final ShezActivity activity;

    public DevVersionListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveSettings();
        activity.onExit();
    }
}
