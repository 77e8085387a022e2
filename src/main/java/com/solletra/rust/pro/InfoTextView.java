/*
 * Adds nothing to StyledText; constructing one builds a plain StyledText for the given context.
 */
package com.solletra.rust.pro;

import android.content.Context;

/**
 * 信息文本框，即 StyledText。
 */
public class InfoTextView extends StyledText {
    public InfoTextView(Context context) {
        super(context);
    }
}
