/*
 * Reuses BaiduStatusClickListener, bound to the youdaoStatus line instead.
 */
package com.solletra.rust.pro;

/**
 * 点击有道的状态行：同百度。
 */
public class YoudaoStatusClickListener extends BaiduStatusClickListener {
    public YoudaoStatusClickListener(BaocfyActivity activity) {
        super(activity, activity.youdaoStatus);
    }
}
