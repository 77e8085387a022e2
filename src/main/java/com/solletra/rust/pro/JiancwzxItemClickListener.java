/*
 * Opens the code editor on the ini file behind a tapped check result.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击一行：用代码编辑器打开出错的 ini。
 */
public class JiancwzxItemClickListener implements AdapterView.OnItemClickListener {
    private final JiancwzxActivity activity;

    public JiancwzxItemClickListener(JiancwzxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The editor page reads the file path from this static field, so the field must be set
        // before the page is opened.
        QuanjblActivity.modCachePath = AppUtils.textBetween(activity.errorItems.get(position), "路径§", "§");
        activity.openActivity(new DaimbjActivity());
    }
}
