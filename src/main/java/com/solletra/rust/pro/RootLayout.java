/*
 * A BaseLayout with a plain FrameLayout as its view group.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 自适应布局：子控件按 setLeft/setTop 的坐标摆放。
 */
public class RootLayout extends BaseLayout {
    public RootLayout(Context context) {
        super(context, new FrameLayout(context));
    }
}
