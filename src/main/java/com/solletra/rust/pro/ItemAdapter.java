/*
 * Adapter backed by two shared lists: items supplies the rows and selected decides each checkmark,
 * so changing either list and refreshing the list view updates the rows. The two listener fields
 * are only stored here for ItemList to find and call.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * 可勾选列表的适配器：行文本取 "名称§…§"（没有时取整项），在 selected 中的项显示为勾选。
 * 点击和长按由 SelectableList 交给这里的监听器。
 */
public class ItemAdapter extends BaseAdapter {
    public final StringItemList items;
    public final StringItemList selected;
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemLongClickListener itemLongClickListener;

    public ItemAdapter(StringItemList items, StringItemList selected) {
        this.items = items;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so an id follows the row slot, not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a CheckedTextView; otherwise a new one is created.
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(parent.getContext());
        String item = items.get(position);
        // For example, "名称§Tank§路径§x" shows "Tank"; an item without 名称§ is shown unchanged.
        row.setText(item.contains("名称§") ? StringUtil.between(item, "名称§", "§") : item);
        // selected is matched against the whole item string, not the displayed name.
        row.setCheckMarkDrawable(selected.contains(item) ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        row.setPadding(20, 20, 20, 20);
        return row;
    }
}
