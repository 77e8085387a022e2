/*
 * Reuses BaiduResultListener with youdaoStatus, the [有道] label and the tgt field name.
 */
package com.solletra.rust.pro;

/**
 * 有道的翻译结果：译文取自返回的 JSON 字段 "tgt"，显示在状态行。
 */
public class YoudaoResultListener extends BaiduResultListener {
    public YoudaoResultListener(BaocfyActivity activity) {
        super(activity.youdaoStatus, "[有道]", "tgt");
    }
}
