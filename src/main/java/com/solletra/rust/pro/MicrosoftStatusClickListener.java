/*
 * Gives the microsoftStatus line the same click handling that BaiduStatusClickListener gives its
 * status line.
 */
package com.solletra.rust.pro;

/**
 * 点击微软的状态行：同百度。
 */
public class MicrosoftStatusClickListener extends BaiduStatusClickListener {
    public MicrosoftStatusClickListener(BaocfyActivity activity) {
        super(activity, activity.microsoftStatus);
    }
}
