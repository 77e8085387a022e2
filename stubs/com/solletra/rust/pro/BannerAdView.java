package com.solletra.rust.pro;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad banner (an ad service is not rebuilt here): a plain empty box that loads nothing.
 */
public class BannerAdView extends ViewComponent {
    public BannerAdView(Context context) {
        super(context, new View(context));
    }
}
