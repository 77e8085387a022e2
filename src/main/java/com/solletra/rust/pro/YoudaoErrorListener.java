/*
 * Reuses BaiduErrorListener, pointed at youdaoStatus with the [有道] label.
 */
package com.solletra.rust.pro;

/**
 * 有道翻译失败：状态行显示“翻译失败。”。
 */
public class YoudaoErrorListener extends BaiduErrorListener {
    public YoudaoErrorListener(BaocfyActivity activity) {
        super(activity.youdaoStatus, "[有道]");
    }
}
