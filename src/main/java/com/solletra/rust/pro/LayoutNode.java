/*
 * Container component that adds child components to its ViewGroup and links each child back to
 * this node. It also creates blank layout params of the kind that matches the group type.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 容器控件：子控件放进 group，按容器类型得到布局参数。
 */
public class LayoutNode extends ViewComponent {
    public ViewGroup group;

    public LayoutNode(Context context, ViewGroup group) {
        super(context, group);
        this.group = group;
    }

    public void addChild(LayoutChild child) {
        // Children must be ViewComponent instances; the cast throws for anything else.
        ViewComponent component = (ViewComponent) child;
        group.addView(component.getView());
        component.parent = this;
        component.applyLayout();
    }

    public void addView(LayoutChild child) {
        addChild(child);
    }

    /**
     * Returns zero-size params of the group's own class, for example LinearLayout.LayoutParams for
     * a LinearLayout; any other group gets FrameLayout params.
     */
    ViewGroup.LayoutParams newParams() {
        if (group instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(0, 0);
        }
        if (group instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(0, 0);
        }
        return new FrameLayout.LayoutParams(0, 0);
    }

    public View getContentView() {
        return view;
    }

    public View getLayoutView() {
        return view;
    }
}
