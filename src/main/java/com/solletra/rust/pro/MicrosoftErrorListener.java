/*
 * Reuses BaiduErrorListener's failure handling, aimed at BaocfyActivity's microsoftStatus line
 * with its own tag.
 */
package com.solletra.rust.pro;

/**
 * 微软翻译失败：状态行显示“翻译失败。”。
 */
public class MicrosoftErrorListener extends BaiduErrorListener {
    public MicrosoftErrorListener(BaocfyActivity activity) {
        super(activity.microsoftStatus, "[微软]");
    }
}
