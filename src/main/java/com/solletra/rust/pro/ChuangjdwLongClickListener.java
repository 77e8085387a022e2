/*
 * A long press toggles a template's check, and the delete button acts on the checked set.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按模板：勾选或取消勾选（删除按钮删除勾选的模板）。
 */
public class ChuangjdwLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ChuangjdwActivity activity;

    public ChuangjdwLongClickListener(ChuangjdwActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        toggle(activity, position);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    public static void toggle(ChuangjdwActivity a, int position) {
        String item = a.templateItems.get(position);
        // remove returns false when the item was not checked, so the item is added instead. The
        // Set-like use of selectedItems keeps this a toggle.
        if (!a.selectedItems.remove(item)) {
            a.selectedItems.add(item);
        }
        a.itemAdapter.notifyDataSetChanged();
    }
}
