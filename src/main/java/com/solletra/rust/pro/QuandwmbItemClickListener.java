/*
 * Hands the tapped section string to BianjqdwmbActivity through QuanjblActivity.pendingText. The
 * string keeps its 数据 id, so the edit that comes back replaces this same item.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击一节：交给编辑页编辑。
 */
public class QuandwmbItemClickListener implements AdapterView.OnItemClickListener {
    private final QuandwmbActivity activity;

    public QuandwmbItemClickListener(QuandwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuanjblActivity.pendingText = activity.items.get(position);
        activity.openActivity(new BianjqdwmbActivity());
    }
}
