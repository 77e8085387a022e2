/*
 * A LayoutNode subtype with no extra behaviour, used as the return type of
 * BaseActivity.buildContentView.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 页面根布局的类型，RootLayout 即是它。
 */
public class BaseLayout extends LayoutNode {
    public BaseLayout(Context context, ViewGroup group) {
        super(context, group);
    }
}
