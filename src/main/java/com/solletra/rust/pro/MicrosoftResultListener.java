/*
 * Reuses BaiduResultListener on the microsoftStatus line, reading the translation from the JSON
 * field text.
 */
package com.solletra.rust.pro;

/**
 * 微软的翻译结果：译文取自返回的 JSON 字段 "text"，显示在状态行。
 */
public class MicrosoftResultListener extends BaiduResultListener {
    public MicrosoftResultListener(BaocfyActivity activity) {
        super(activity.microsoftStatus, "[微软]", "text");
    }
}
