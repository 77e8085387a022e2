/*
 * Tap handler for the template list. While any template is checked, a tap toggles that row, and
 * the public selecting flag tells ChuangjdwItemListener to skip creating a unit.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 已有勾选的模板时，点按一行也是勾选或取消勾选；selecting 告诉随后的 ChuangjdwItemListener 不再创建单位。
 */
public class ChuangjdwListListener implements AdapterView.OnItemClickListener {
    private final ChuangjdwActivity activity;
    public boolean selecting;

    public ChuangjdwListListener(ChuangjdwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is recomputed on every tap from the selection before the toggle. With one item
        // checked, tapping it unchecks it and selecting is still true for this tap.
        selecting = !activity.selectedItems.isEmpty();
        if (selecting) {
            ChuangjdwLongClickListener.toggle(activity, position);
        }
    }
}
