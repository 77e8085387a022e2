/*
 * UI-thread task that adds an image view for a cached file to the notice, then takes one off the
 * pending count.
 */
package com.solletra.rust.pro;

/**
 * 公告里的一张图片（已在缓存 web_image/ 里），占满宽度。
 */
public class GonggShowImageTask implements Runnable {
    private final GonggActivity activity;
    private final String imagePath;

    public GonggShowImageTask(GonggActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        // The view is added to the layout before it is sized and given its image.
        ButtonHelper image = new ButtonHelper(activity);
        activity.itemLayout.addChild(image);
        image.setWidth(-1);
        image.fixSize();
        image.setImagePath(imagePath);
        activity.pendingCount--;
    }
}
