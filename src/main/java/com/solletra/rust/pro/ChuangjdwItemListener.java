/*
 * Tapping a template asks for a unit name, then creates <name>.ini under modRootPath from the
 * template text with its name key replaced, and finishes on success. Taps made while items are
 * checked only toggle checks.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点按模板：输入单位名称，按模板在当前模组目录写入 <名称>.ini（name: 换成该名称），然后回到单位列表。
 * 勾选模式下的点按只改勾选（见 ChuangjdwListListener）。
 */
public class ChuangjdwItemListener implements AdapterView.OnItemClickListener {
    private final ChuangjdwActivity activity;

    public ChuangjdwItemListener(ChuangjdwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This relies on ChuangjdwListListener having set selecting for this same tap. The cast
        // fails if listView.itemListener holds another type.
        if (((ChuangjdwListListener) activity.listView.itemListener).selecting) {
            return;
        }
        final String template = StringUtil.between(activity.templateItems.get(position), "路径§", "§");
        // The callback is stored before showInput, so the dialog's result reaches it.
        activity.inputListener = text -> {
            String name = text.trim();
            String target = QuanjblActivity.modRootPath + "/" + name + ".ini";
            // Checks run in order: an empty name, then an existing file, then a failed write. For
            // example, "  Tank " is trimmed to "Tank" and targets modRootPath/Tank.ini.
            if (name.isEmpty()) {
                activity.showToast("单位名称不能为空");
            } else if (StringUtil.exists(target)) {
                activity.showToast("单位已存在:" + name);
            } else if (StringUtil.writeFile(target, ChuangjdwActivity.replaceKeyValue(StringUtil.readText(template), "name", name))) {
                activity.showToast("已创建单位:" + name);
                activity.finish();
            } else {
                activity.showToast("创建失败");
            }
        };
        // The input is pre-filled from StringUtil.getName of the template path.
        activity.showInput("单位名称", StringUtil.getName(template));
    }
}
