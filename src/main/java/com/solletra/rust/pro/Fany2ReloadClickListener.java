/*
 * The order matters. The cache is deleted first so that the load started by startScan rescans the
 * mod, and the adapter is removed before entries is cleared.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 重新扫描：删除缓存，清空列表（先取下适配器，扫描时不刷新），显示“扫描翻译...”后重新扫描。未保存的译文丢失。
 */
public class Fany2ReloadClickListener implements View.OnClickListener {
    private final Fany2Activity activity;

    public Fany2ReloadClickListener(Fany2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringUtil.delete(activity.iniPath);
        activity.progressBar.setAdapter(null);
        activity.entries.clear();
        activity.contentLayout.setVisible(true);
        activity.startScan();
    }
}
