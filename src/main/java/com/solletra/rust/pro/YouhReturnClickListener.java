/*
 * The optimize screen's return button; it finishes the activity like the back key, with no custom
 * transition.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 返回按钮：关闭页面。
 */
public class YouhReturnClickListener implements View.OnClickListener {
    private final YouhActivity activity;

    public YouhReturnClickListener(YouhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
