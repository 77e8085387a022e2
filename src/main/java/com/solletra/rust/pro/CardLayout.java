package com.solletra.rust.pro;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/**
 * 卡片布局：白色圆角底的容器。
 */
public class CardLayout extends LayoutNode {
    public CardLayout(Context context) {
        super(context, new FrameLayout(context));
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(dp(8));
        group.setBackground(card);
        group.setElevation(dp(2));
    }
}
