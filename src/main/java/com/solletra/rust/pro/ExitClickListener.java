/*
 * Calls finishAffinity, which finishes this activity together with the activities below it in the
 * same task.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 退出：关闭主页，应用随之退出。
 */
public class ExitClickListener implements View.OnClickListener {
    private final XinzyActivity activity;

    public ExitClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
