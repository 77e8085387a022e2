/*
 * Error listener for a translation request. It ignores the error text and writes the prefix plus a
 * fixed failure message into the status line.
 */
package com.solletra.rust.pro;

/**
 * 百度翻译失败：状态行显示“翻译失败。”。
 */
public class BaiduErrorListener implements AlertDialogBuilder.ErrorListener {
    private final StyledText status;
    private final String prefix;

    public BaiduErrorListener(BaocfyActivity activity) {
        this(activity.baiduStatus, "[百度]");
    }

    /**
     * The package-private constructor lets a different status line and prefix be used with the
     * same behaviour.
     */
    BaiduErrorListener(StyledText status, String prefix) {
        this.status = status;
        this.prefix = prefix;
    }

    @Override
    public void onError(String error) {
        status.setText(prefix + "翻译失败。");
    }
}
