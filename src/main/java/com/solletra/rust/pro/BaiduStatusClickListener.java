/*
 * Takes the text currently in the Baidu status line, strips its bracketed prefix, and passes the
 * rest to BaocfyActivity.showEditDialog.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 点击百度的状态行：去掉“[百度]”后询问是否填入编辑框（失败或翻译中时不询问）。
 */
public class BaiduStatusClickListener implements View.OnClickListener {
    private final BaocfyActivity activity;
    private final StyledText status;

    public BaiduStatusClickListener(BaocfyActivity activity) {
        this(activity, activity.baiduStatus);
    }

    BaiduStatusClickListener(BaocfyActivity activity, StyledText status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        String text = status.getText();
        // Everything after the first ] is passed on, so [百度]hello gives hello. If there is no ],
        // indexOf returns -1 and the whole text is passed.
        activity.showEditDialog(text.substring(text.indexOf(']') + 1));
    }
}
