/*
 * Back button of the create-mod page: it closes without creating a mod, the same as the back key.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 返回按钮：不创建，关闭。
 */
public class ChuangjmzButtonListener implements View.OnClickListener {
    private final ChuangjmzActivity activity;

    public ChuangjmzButtonListener(ChuangjmzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
