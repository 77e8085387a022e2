/*
 * Switches XinzyActivity's paged content view to page 0, the mod list page.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 切换到模组页。
 */
public class ModsTabClickListener implements View.OnClickListener {
    private final XinzyActivity activity;

    public ModsTabClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentView.setPage(0);
    }
}
