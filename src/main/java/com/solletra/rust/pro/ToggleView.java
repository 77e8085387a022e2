/*
 * Shows the children of a FrameLayout one at a time. page records which child index is visible,
 * and every other child is GONE.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 分页控件：子控件各是一页，一次只显示一页。
 */
public class ToggleView extends LayoutNode {
    /**
     * Starts at 0, so the first child added is shown until setPage is called.
     */
    private int page;

    public ToggleView(Context context) {
        super(context, new FrameLayout(context));
    }

    @Override
    public void addChild(LayoutChild child) {
        super.addChild(child);
        // The new child's index is count minus one. Example: with page 2, the third child added is
        // VISIBLE and the others are GONE.
        child.getView().setVisibility(group.getChildCount() - 1 == page ? View.VISIBLE : View.GONE);
    }

    public void setPage(int page) {
        this.page = page;
        // A page outside 0..count-1 hides every child. A child added later at that index still
        // becomes visible.
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setVisibility(i == page ? View.VISIBLE : View.GONE);
        }
    }

    public int getPage() {
        return page;
    }
}
