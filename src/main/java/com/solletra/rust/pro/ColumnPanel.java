package com.solletra.rust.pro;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 线性布局。
 */
public class ColumnPanel extends LayoutNode {
    public ColumnPanel(Context context) {
        super(context, new LinearLayout(context));
    }

    private LinearLayout linear() {
        return (LinearLayout) group;
    }

    public void setOrientation(int orientation) {
        linear().setOrientation(orientation);
    }

    public void setGravity(int gravity) {
        linear().setGravity(gravity);
    }

    /** 子控件之间的间距。 */
    public void setSpacing(int spacing) {
        linear().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        android.graphics.drawable.GradientDrawable gap = new android.graphics.drawable.GradientDrawable();
        gap.setSize(dp(spacing), dp(spacing));
        linear().setDividerDrawable(gap);
    }

    public void applyLayoutDefaults() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /** 放进 ScrollView 使内容可滚动；已加入父布局时 ScrollView 占回原来的位置。 */
    public void enableScroll() {
        setScrollable(true);
    }

    public void setScrollable(boolean scrollable) {
        if (scrollable && view == group) {
            ScrollView scroll = new ScrollView(context);
            android.view.ViewGroup old = (android.view.ViewGroup) group.getParent();
            int index = old == null ? -1 : old.indexOfChild(group);
            if (old != null) {
                old.removeView(group);
            }
            scroll.addView(group, new ScrollView.LayoutParams(-1, -2));
            view = scroll;
            if (old != null) {
                old.addView(scroll, index);
                applyLayout();
            }
        }
    }
}
