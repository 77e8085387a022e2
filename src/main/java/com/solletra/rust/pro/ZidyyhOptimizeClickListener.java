/*
 * Checks the mode and data, copies the form's texts, and hands them to applyEdits on a worker
 * thread. The count is reported once that call returns.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 自定义优化按钮：按所选模式在后台修改模组目录（modPath）里所列格式的文件，完成后提示处理数。
 */
public class ZidyyhOptimizeClickListener implements View.OnClickListener {
    private final ZidyyhActivity activity;

    public ZidyyhOptimizeClickListener(ZidyyhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final ZidyyhActivity a = activity;
        // “请选择”或空数据会清空或原样重写每个文件，先拦下
        if (a.modeSpinner.getSelectedIndex() <= 0) {
            a.showToast("请选择模式");
            return;
        }
        if (a.dataInput.getText().isEmpty()) {
            a.showToast("请填写数据");
            return;
        }
        final String mode = a.modeSpinner.getItem(a.modeSpinner.getSelectedIndex());
        // These are read on the UI thread before the worker starts, so the worker never touches
        // the input views.
        final String formats = a.formatInput.getText(), data = a.dataInput.getText(), replacement = a.replaceInput.getText();
        // Reset for each run, so the toast counts only what applyEdits records during this run.
        a.replacedCount = 0;
        new Thread(() -> {
            a.applyEdits(QuanjblActivity.modPath, mode, formats, data, replacement);
            a.showToast("优化完成，共处理" + a.replacedCount + "处");
        }).start();
    }
}
