/*
 * A button type that adds nothing to ButtonView and only passes the context on to it.
 */
package com.solletra.rust.pro;

import android.content.Context;

/**
 * 操作按钮，即 ButtonView。
 */
public class ActionButton extends ButtonView {
    public ActionButton(Context context) {
        super(context);
    }
}
