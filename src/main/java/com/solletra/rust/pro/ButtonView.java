/*
 * Styles a Button by drawing its fill, rounded corners and border on one GradientDrawable that is
 * set as the background. Sizes are converted with dp(). Because the stroke is rebuilt from the
 * stored width and colour, changing either one keeps the other.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

/**
 * 按钮：圆角、描边和底色画在一个 GradientDrawable 上。
 */
public class ButtonView extends StyledText {
    /** setStyle 的底色：0 白，1 灰，2 蓝，3 绿。 */
    private static final int[] STYLE_COLORS = {0xFFFFFFFF, 0xFFE0E0E0, 0xFF2196F3, 0xFF4CAF50};
    /**
     * A single shape carries both fill and stroke, so setting the colour does not drop the border.
     */
    private final GradientDrawable shape = new GradientDrawable();
    private int strokeWidth;
    /**
     * This blue is used for the stroke until setStrokeColor changes it.
     */
    private int strokeColor = 0xFF2196F3;

    public ButtonView(Context context) {
        super(context, new Button(context));
        setClickable();
        shape.setColor(0xFFFFFFFF);
        view.setBackground(shape);
    }

    public Button getButton() {
        return (Button) view;
    }

    public void applyDefaultStyle() {
        setCornerRadius(10);
        setStrokeWidth(2);
    }

    public void setCornerRadius(int radius) {
        shape.setCornerRadius(dp(radius));
    }

    public void setRadius(int radius) {
        setCornerRadius(radius);
    }

    public void setStrokeWidth(int width) {
        // The width is stored in dp units and converted each time the stroke is rebuilt.
        strokeWidth = width;
        shape.setStroke(dp(strokeWidth), strokeColor);
    }

    public void setBorderWidth(int width) {
        setStrokeWidth(width);
    }

    public void setStrokeColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        strokeColor = Color.parseColor(color);
        shape.setStroke(dp(strokeWidth), strokeColor);
    }

    @Override
    public void setBackgroundColor(String color) {
        shape.setColor(Color.parseColor(color));
    }

    public void setStyle(int style) {
        // The style wraps into the four colours. For example, style 5 gives index 1 (grey) and -2
        // gives index 2 (blue).
        shape.setColor(STYLE_COLORS[Math.abs(style) % STYLE_COLORS.length]);
        // 蓝、绿这类深色按钮用白字
        if (Math.abs(style) % STYLE_COLORS.length >= 2) {
            getButton().setTextColor(0xFFFFFFFF);
        }
    }
}
