/*
 * Wraps a LinearLayout. It sets orientation and gravity, draws fixed gaps between children with a
 * blank divider, and can wrap itself in a ScrollView. After wrapping, view is the ScrollView while
 * group is still the LinearLayout, so children keep going into group.
 */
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
        // Dividers appear only between children, never before the first or after the last.
        linear().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        android.graphics.drawable.GradientDrawable gap = new android.graphics.drawable.GradientDrawable();
        // Both sides are set, so the gap works for vertical and horizontal orientation alike.
        gap.setSize(dp(spacing), dp(spacing));
        linear().setDividerDrawable(gap);
    }

    public void applyLayoutDefaults() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /** 放进 ScrollView 使内容可滚动；已在父布局中时 ScrollView 接替它的位置。 */
    public void enableScroll() {
        setScrollable(true);
    }

    public void setScrollable(boolean scrollable) {
        // The view == group test makes wrapping happen only once. A repeat call, or passing false,
        // does nothing.
        if (scrollable && view == group) {
            ScrollView scroll = new ScrollView(context);
            android.view.ViewGroup old = (android.view.ViewGroup) group.getParent();
            if (old != null) {
                // The ScrollView takes the old index and layout params, so the panel keeps its
                // place in the parent.
                int at = old.indexOfChild(group);
                old.removeView(group);
                old.addView(scroll, at, group.getLayoutParams());
            }
            // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the content
            // can grow taller than the scroll area.
            scroll.addView(group, new ScrollView.LayoutParams(-1, -2));
            view = scroll;
        }
    }
}
