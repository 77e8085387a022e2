/*
 * Wraps an ImageView for use as an image box or image button. New instances scale with FIT_CENTER,
 * and the other methods switch scaling, bounds handling and the click effect.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片框（也用作图片按钮）。
 */
public class ButtonHelper extends ViewComponent {
    public ButtonHelper(Context context) {
        super(context, new ImageView(context));
        fitImage();
    }

    /** 路径以 / 开头读文件，否则读 assets。 */
    public void setImage(String path) {
        // If the bitmap is null the current image stays unchanged.
        Bitmap bitmap = loadBitmap(context, path);
        if (bitmap != null) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    /**
     * This is an alias of setImage.
     */
    public void setImagePath(String path) {
        setImage(path);
    }

    public void fitImage() {
        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void fitCenter() {
        fitImage();
    }

    public void scaleImage() {
        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * The view's bounds follow the drawable's aspect ratio.
     */
    public void fixSize() {
        ((ImageView) view).setAdjustViewBounds(true);
    }

    public void applyStyle() {
        enableClickEffect();
    }

    /**
     * This does the same as applyStyle; both only turn on the click effect.
     */
    public void applyDefaultStyle() {
        enableClickEffect();
    }
}
