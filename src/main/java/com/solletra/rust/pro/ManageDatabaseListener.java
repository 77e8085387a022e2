/*
 * Opens the database management page with a custom transition given by raw resource ids.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 管理数据库：打开数据库管理页。
 */
public class ManageDatabaseListener implements View.OnClickListener {
    private final ShezActivity activity;

    public ManageDatabaseListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(new GuanlsjkActivity());
        activity.overridePendingTransition(2130771969, 2130771970);
    }
}
