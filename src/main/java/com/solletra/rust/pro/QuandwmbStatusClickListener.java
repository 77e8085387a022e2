/*
 * Creates an empty template file when none exists and toasts whether the write succeeded. It then
 * resets the spinner and starts loading again, even after a failed write.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 点击提示文字：没有模板时创建一个空模板，然后重新加载。
 */
public class QuandwmbStatusClickListener implements View.OnClickListener {
    private final QuandwmbActivity activity;

    public QuandwmbStatusClickListener(QuandwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.fileExists(LoaderTask.templateFile())) {
            activity.showToast(AppUtils.writeFile(LoaderTask.templateFile(), "") ? "已创建全单位模板" : "创建失败");
        }
        activity.spinner.reset();
        activity.startLoadTask();
    }
}
