/*
 * Wraps a GridView that fits as many 40dp columns as the width allows and forwards item taps to a
 * listener that can be replaced.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 关键词网格：点击格子交给 itemClickListener。
 */
public class KeywordGridView extends ViewComponent {
    public AdapterView.OnItemClickListener itemClickListener;

    public KeywordGridView(Context context) {
        super(context, new GridView(context));
        GridView grid = getView();
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(dp(40));
        // The listener is read at tap time, so it can be assigned after construction. Taps while
        // it is null are ignored.
        grid.setOnItemClickListener((parent, v, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, v, position, id);
            }
        });
    }

    @Override
    public GridView getView() {
        return (GridView) view;
    }
}
