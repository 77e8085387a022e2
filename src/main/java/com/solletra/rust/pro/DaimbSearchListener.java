/*
 * Installs the input callback before showing the input dialog. When text is submitted, the loading
 * layer and label are shown again and a new background DaimbLoadRunnable starts with the trimmed
 * text.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 搜索按钮：输入关键字后按代码或译名重新筛选代码表，空关键字列出全部。
 */
public class DaimbSearchListener implements View.OnClickListener {
    private final DaimbActivity activity;

    public DaimbSearchListener(DaimbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputListener = text -> {
            activity.optionsLayout.setVisible(true);
            activity.loadingLabel.setText("加载...");
            new Thread(new DaimbLoadRunnable(activity, text.trim())).start();
        };
        activity.showInput("搜索代码或译名", "");
    }
}
