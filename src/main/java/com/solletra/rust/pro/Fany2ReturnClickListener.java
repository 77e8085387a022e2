/*
 * Click handler that finishes the translation list page directly.
 */
package com.solletra.rust.pro;

/**
 * 返回按钮：关闭翻译列表。
 */
public class Fany2ReturnClickListener implements android.view.View.OnClickListener {
    private final Fany2Activity activity;

    public Fany2ReturnClickListener(Fany2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.finish();
    }
}
