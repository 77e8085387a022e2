/*
 * Starts a new 全局资源 section with an empty name and content, handed to BianjqdwmbActivity through
 * QuanjblActivity.pendingText.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 添加按钮：以一个新的全局资源节打开编辑页。
 */
public class QuandwmbAddClickListener implements View.OnClickListener {
    private final QuandwmbActivity activity;

    public QuandwmbAddClickListener(QuandwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Numbers the new section by the current item count, so with 3 items its 数据 id is 3.
        QuanjblActivity.pendingText = "数据§" + activity.items.size() + "§节名§全局资源§名称§§内容§§";
        activity.openActivity(new BianjqdwmbActivity());
    }
}
