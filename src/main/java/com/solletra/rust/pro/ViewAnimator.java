/*
 * Slides a component's view along the X axis.
 */
package com.solletra.rust.pro;

import android.animation.ObjectAnimator;

/**
 * 控件的水平平移动画。
 */
public class ViewAnimator {
    public static void translateX(ViewComponent target, float from, float to) {
        // The from and to values are translationX values in pixels, animated over 300 ms.
        ObjectAnimator.ofFloat(target.getView(), "translationX", from, to).setDuration(300).start();
    }
}
