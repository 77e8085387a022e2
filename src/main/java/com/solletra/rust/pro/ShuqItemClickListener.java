/*
 * When a bookmark row is tapped, looks up that bookmark's directory in the chooser's bookmark
 * store and makes it the chooser's current path, then closes the bookmark screen.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点一个书签：把文件选择器的当前目录设为该书签的目录，关闭书签页；文件选择器回到前台时列出它。
 */
public class ShuqItemClickListener implements AdapterView.OnItemClickListener {
    private final ShuqActivity activity;

    public ShuqItemClickListener(ShuqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
        WenjxzqActivity chooser = WenjxzqActivity.instance;
        // pos indexes activity.items, which ShuqLoadTask fills with bookmark names in file order,
        // so the row's name is the key. WenjxzqActivity.instance must be set, or this throws.
        chooser.currentPath = chooser.bookmarkStore.get(activity.items.get(pos));
        new ShuqBackClickListener(activity).onClick(v);
    }
}
