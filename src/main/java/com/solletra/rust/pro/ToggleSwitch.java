/*
 * Gives SpinnerView a second class name with no added behaviour.
 */
package com.solletra.rust.pro;

import android.content.Context;

/**
 * 下拉选择框，即 SpinnerView。
 */
public class ToggleSwitch extends SpinnerView {
    public ToggleSwitch(Context context) {
        super(context);
    }
}
