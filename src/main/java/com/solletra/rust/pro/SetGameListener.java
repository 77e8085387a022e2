/*
 * Opens ChengxlbActivity to pick the game package, with the same transition pair that
 * SetThemeListener uses.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 设置游戏：打开程序列表，选择游戏包。
 */
public class SetGameListener implements View.OnClickListener {
    private final ShezActivity activity;

    public SetGameListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(new ChengxlbActivity());
        activity.overridePendingTransition(2130771969, 2130771970);
    }
}
