/*
 * Wraps a TextView in a ViewComponent and offers setters for text, size, color, gravity, font and
 * bold style. The package-private constructor lets subclasses such as SwitchView pass their own
 * TextView subclass, which getTextView casts back.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 文本框。
 */
public class StyledText extends ViewComponent {
    public StyledText(Context context) {
        this(context, new TextView(context));
    }

    StyledText(Context context, TextView view) {
        super(context, view);
    }

    public TextView getTextView() {
        return (TextView) view;
    }

    public void setText(String text) {
        getTextView().setText(text);
    }

    public String getText() {
        return getTextView().getText().toString();
    }

    public void setTextSize(int size) {
        // The int is treated as scaled pixels (sp), so the size follows the user's font-scale
        // setting.
        getTextView().setTextSize(size);
    }

    public void setTextColor(String color) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names; any other text
        // throws IllegalArgumentException.
        getTextView().setTextColor(Color.parseColor(color));
    }

    public void setTextColorArgb(int color) {
        getTextView().setTextColor(color);
    }

    public void setGravity(int gravity) {
        getTextView().setGravity(gravity);
    }

    /** 字体文件不存在时保持默认字体。 */
    public void setFont(String path) {
        Typeface typeface = loadTypeface(path);
        if (typeface != null) {
            // Keeps the current style, such as bold, when switching fonts. If there is no typeface
            // yet, NORMAL is used.
            getTextView().setTypeface(typeface, getTextView().getTypeface() != null ? getTextView().getTypeface().getStyle() : Typeface.NORMAL);
        }
    }

    public void setFontPath(String path) {
        setFont(path);
    }

    public void setTypeface(String path) {
        setFont(path);
    }

    public void setBold(boolean bold) {
        // Keeps the current font and only changes the style passed with it.
        getTextView().setTypeface(getTextView().getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setBold() {
        setBold(true);
    }

    public void fixSize() {
        // In single-line mode long text no longer wraps onto further lines.
        getTextView().setSingleLine(true);
    }

    public void applyStyle() {
        enableClickEffect();
    }

    /** 重新测量并重绘文字。 */
    public void refresh() {
        // requestLayout remeasures for the new size and invalidate redraws; a text change that
        // alters the size needs both.
        view.requestLayout();
        view.invalidate();
    }
}
