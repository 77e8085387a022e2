/*
 * Card container: a ScrollView with a white rounded background and a small elevation, so content
 * taller than the card scrolls.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ScrollView;

/**
 * 卡片布局：白色圆角底的容器，内容比卡片高时可以滚动。
 */
public class CardLayout extends LayoutNode {
    public CardLayout(Context context) {
        super(context, new ScrollView(context));
        ((ScrollView) group).setFillViewport(true);
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(dp(8));
        group.setBackground(card);
        group.setElevation(dp(2));
    }
}
