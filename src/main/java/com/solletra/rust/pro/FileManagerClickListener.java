/*
 * Click handler for the file button in DanwbjActivity; it opens ChuangjdwActivity through the
 * activity's openActivity helper.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 文件按钮：打开创建单位（从模板在本模组里新建单位），回来时列表刷新。
 */
public class FileManagerClickListener implements View.OnClickListener {
    private final DanwbjActivity activity;

    public FileManagerClickListener(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(new ChuangjdwActivity());
    }
}
