/*
 * Create button: validates the trimmed name and writes a new mod folder's mod-info.txt with title,
 * description and tags lines, then closes.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 创建按钮：新建 rustedWarfare/units/<名称>/mod-info.txt，然后关闭（主页返回时刷新列表）。
 */
public class ChuangjmzListListener implements View.OnClickListener {
    private final ChuangjmzActivity activity;

    public ChuangjmzListListener(ChuangjmzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nameInput.getText().trim();
        // The folder path is built before validation, but it is only used after the name passes
        // the checks.
        String dir = StoragePaths.externalRoot + "/rustedWarfare/units/" + name;
        // Checks run in order: an empty name, then an existing folder, then a failed write.
        if (name.isEmpty()) {
            activity.showToast("名称不能为空");
        } else if (StringUtil.exists(dir)) {
            activity.showToast("已存在同名模组");
        } else if (StringUtil.writeFile(dir + "/mod-info.txt", "[mod]\ntitle: " + name + "\ndescription: "
                + activity.descriptionInput.getText() + "\ntags: " + activity.tagInput.getText() + "\n")) {
            activity.showToast("创建成功");
            activity.finish();
        } else {
            activity.showToast("创建失败");
        }
    }
}
