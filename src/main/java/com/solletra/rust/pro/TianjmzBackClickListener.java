/*
 * Closes the add-mod page when its back button is clicked, applying a custom exit transition.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 返回按钮：关闭。
 */
public class TianjmzBackClickListener implements View.OnClickListener {
    private final TianjmzActivity activity;

    public TianjmzBackClickListener(TianjmzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish so the transition applies to this closing page.
        activity.overridePendingTransition(0, 2130771968);
    }
}
