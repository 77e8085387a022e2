/*
 * Result listener that writes the prefix plus one extracted JSON field into the status line; the
 * public constructor uses baiduStatus, [百度] and dst.
 */
package com.solletra.rust.pro;

/**
 * 百度的翻译结果：从返回的 JSON 中取出译文（字段 field），显示在状态行。
 */
public class BaiduResultListener implements AlertDialogBuilder.ResultListener {
    private final StyledText status;
    private final String prefix;
    private final String field;

    public BaiduResultListener(BaocfyActivity activity) {
        this(activity.baiduStatus, "[百度]", "dst");
    }

    BaiduResultListener(StyledText status, String prefix, String field) {
        this.status = status;
        this.prefix = prefix;
        this.field = field;
    }

    @Override
    public void onResult(String text) {
        // Extracts the value by plain string search with StringUtil.between, using the marker made
        // of the quoted field name plus a colon and opening quote, and the next double quote as
        // the end; no JSON parser is used.
        status.setText(prefix + StringUtil.between(text, "\"" + field + "\":\"", "\""));
    }
}
