/*
 * Runs when the settings page is returned to. It reapplies the theme fonts before reloading the
 * displayed settings state.
 */
package com.solletra.rust.pro;

/**
 * 从主题、数据库、游戏包页面回到设置页时重新应用主题并刷新显示的状态。
 */
public class DataListener implements Runnable {
    private final ShezActivity activity;

    public DataListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyThemeFonts();
        activity.loadSettingsState();
    }
}
