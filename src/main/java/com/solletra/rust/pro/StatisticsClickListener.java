/*
 * Shows a dialog with the unit counts kept on DanwbjActivity. The "other" count is what remains
 * after the four named categories are subtracted from the total.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 统计对话框：单位总数与各类单位数量。
 */
public class StatisticsClickListener implements View.OnClickListener {
    private final DanwbjActivity activity;

    public StatisticsClickListener(DanwbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DanwbjActivity a = activity;
        // For example, total 10 with 3 buildings, 2 builders, 1 bio and 1 bug gives 3 others. The
        // result is negative if the categories add up to more than the total.
        int others = a.totalCount - a.buildingCount - a.builderCount - a.bioCount - a.bugCount;
        a.showMessage("单位统计", "单位总数：" + a.totalCount + "\n建筑：" + a.buildingCount + "\n建造者：" + a.builderCount
                + "\n生物：" + a.bioCount + "\n虫类：" + a.bugCount + "\n其他：" + others);
    }
}
