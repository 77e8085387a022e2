/*
 * Subclass of SpinnerView that adds nothing beyond its constructor.
 */
package com.solletra.rust.pro;

import android.content.Context;

/**
 * 下拉选择框，即 SpinnerView。
 */
public class LinearContainer extends SpinnerView {
    public LinearContainer(Context context) {
        super(context);
    }
}
