/*
 * Click handler that switches the main content pager to page index 1.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 切换到地图页。
 */
public class MapsTabClickListener implements View.OnClickListener {
    private final XinzyActivity activity;

    public MapsTabClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentView.setPage(1);
    }
}
