/*
 * Closes BianjqdwmbActivity without saving and leaves QuanjblActivity's shared static pendingText
 * empty, so no edit or delete marker is handed back.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 返回按钮：不保存，清空 pendingText 后关闭。
 */
public class BianjqdwmbBackListener implements View.OnClickListener {
    private final BianjqdwmbActivity activity;

    public BianjqdwmbBackListener(BianjqdwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuanjblActivity.pendingText = "";
        activity.finish();
    }
}
