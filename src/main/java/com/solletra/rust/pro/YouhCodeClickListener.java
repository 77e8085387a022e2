/*
 * Opens the custom optimization screen through openActivity. That screen edits
 * QuanjblActivity.modPath, so no path needs to be passed.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 代码按钮：打开自定义优化（同一模组目录）。
 */
public class YouhCodeClickListener implements View.OnClickListener {
    private final YouhActivity activity;

    public YouhCodeClickListener(YouhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(new ZidyyhActivity());
    }
}
