/*
 * Wraps a RelativeLayout as a layout node.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 相对布局：子控件可用 RelativeLayout 的规则排列。
 */
public class ContentPanel extends LayoutNode {
    public ContentPanel(Context context) {
        super(context, new RelativeLayout(context));
    }
}
