/*
 * Hands the tapped entry's whole §-keyed row to the edit page through the shared configPath field,
 * which must be set before the page opens.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击一行：打开编辑译文页面。
 */
public class Fany2ItemClickListener implements AdapterView.OnItemClickListener {
    private final Fany2Activity activity;

    public Fany2ItemClickListener(Fany2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuanjblActivity.configPath = activity.entries.get(position);
        activity.openActivity(new BaocfyActivity());
    }
}
