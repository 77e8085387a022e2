/*
 * Click handler that closes the BaocfyActivity page with finish, without saving any edits.
 */
package com.solletra.rust.pro;

/**
 * 返回按钮：不保存，关闭编辑页。
 */
public class BackButtonClickListener implements android.view.View.OnClickListener {
    private final BaocfyActivity activity;

    public BackButtonClickListener(BaocfyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.finish();
    }
}
