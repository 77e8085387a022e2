/*
 * A drawer layout built on a FrameLayout subclass whose onLayout calls placeDrawers after every
 * layout pass. Children whose PanelLayoutParams gravity resolves to LEFT or RIGHT are drawers.
 * placeDrawers moves each drawer fully off its side unless it is openDrawer, which stays at its
 * laid-out place. openDrawer and closeDrawer change that one field, reposition the drawers and run
 * the matching listener.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑布局：第一个子控件是内容，gravity 为 LEFT/RIGHT 的子控件是抽屉，关闭时移到屏幕外。
 */
public class RootContainer extends LayoutNode {
    public Runnable drawerOpenListener;
    public Runnable drawerCloseListener;
    /**
     * Holds the one open drawer; null means every drawer is hidden.
     */
    private View openDrawer;

    public RootContainer(Context context) {
        super(context, new DrawerFrame(context));
        ((DrawerFrame) group).owner = this;
    }

    /** 每次布局后重新摆放抽屉。 */
    static class DrawerFrame extends FrameLayout {
        RootContainer owner;

        DrawerFrame(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            owner.placeDrawers();
        }
    }

    @Override
    ViewGroup.LayoutParams newParams() {
        return new PanelLayoutParams(0, 0);
    }

    private static int side(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int gravity = params instanceof PanelLayoutParams ? ((PanelLayoutParams) params).gravity : -1;
        // An unset gravity (-1) marks content and gives side 0. Otherwise the gravity is resolved
        // for left-to-right layout and masked to its horizontal part, so RIGHT|TOP gives RIGHT.
        return gravity == -1 ? 0 : Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_LTR) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    void placeDrawers() {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int side = side(child);
            if (side == Gravity.LEFT || side == Gravity.RIGHT) {
                // A left drawer shifts left by its right edge; a right drawer shifts by the
                // container width minus its left edge. With width 1080 and left 780, it shifts
                // 300.
                float hidden = side == Gravity.LEFT ? -child.getRight() : group.getWidth() - child.getLeft();
                child.setTranslationX(child == openDrawer ? 0 : hidden);
            }
        }
    }

    /** 打开 gravity 为 LEFT(3) 或 RIGHT(5) 的抽屉。 */
    public void openDrawer(int gravity) {
        // If several children match, each becomes openDrawer in turn and the listener runs once
        // per match; the last match stays open.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (side(group.getChildAt(i)) == gravity) {
                openDrawer = group.getChildAt(i);
                // bringToFront draws the drawer above the content.
                openDrawer.bringToFront();
                placeDrawers();
                if (drawerOpenListener != null) {
                    drawerOpenListener.run();
                }
            }
        }
    }

    public void closeDrawer() {
        // Closing when nothing is open repositions nothing and runs no listener.
        if (openDrawer != null) {
            openDrawer = null;
            placeDrawers();
            if (drawerCloseListener != null) {
                drawerCloseListener.run();
            }
        }
    }

    public boolean isDrawerOpen() {
        return openDrawer != null;
    }
}
