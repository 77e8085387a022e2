/*
 * Opens the tapped unit in the code editor after setting the shared QuanjblActivity fields the
 * editor reads.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点按单位：用代码编辑器打开它的 ini。编辑器读取源文件路径、模组根目录（ROOT:）和本模组的单位名称。
 */
public class UnitClickListener implements AdapterView.OnItemClickListener {
    private final DanwbjActivity activity;

    public UnitClickListener(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // These assignments must come before openActivity so the editor sees this unit's path,
        // root and names rather than those of an earlier unit.
        activity.selectedIndex = position;
        // The path is the text after "路径§" up to the next "§" in the tapped entry.
        QuanjblActivity.modCachePath = StringUtil.between(activity.entries.get(position), "路径§", "§");
        QuanjblActivity.themePath = QuanjblActivity.modRootPath;
        QuanjblActivity.appLabels = activity.nameList.toStringArray();
        activity.openActivity(new DaimbjActivity());
    }
}
