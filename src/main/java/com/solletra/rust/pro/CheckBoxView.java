/*
 * Checkbox variant of SwitchView that wraps a CheckBox, which getCheckBox casts back.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.widget.CheckBox;

/**
 * 复选框，与 SwitchView 同类。
 */
public class CheckBoxView extends SwitchView {
    public CheckBoxView(Context context) {
        super(context, new CheckBox(context));
    }

    public CheckBox getCheckBox() {
        return (CheckBox) view;
    }
}
