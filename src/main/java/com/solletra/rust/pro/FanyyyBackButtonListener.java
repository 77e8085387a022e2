/*
 * Click handler for the language page's back button; it finishes the activity and saves nothing
 * first.
 */
package com.solletra.rust.pro;

/**
 * 返回按钮：关闭页面，回到模组页。
 */
public class FanyyyBackButtonListener implements android.view.View.OnClickListener {
    private final FanyyyActivity activity;

    public FanyyyBackButtonListener(FanyyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.finish();
    }
}
