/*
 * Serves a StringItemList to a list view. Count and items come straight from the list, and the id
 * of each row is its position. Row views are built by the first binder set among several public
 * fields, or by a plain TextView fallback.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 文本列表适配器：每行的视图由绑定器生成。各页面给绑定器起了不同的字段名，取先设置的那个；都没设置时每行显示文本本身。
 */
public class TextListAdapter extends BaseAdapter {
    /** 行绑定器：返回 position 行的视图。 */
    public interface ViewBinder {
        View getView(int position, View convertView, ViewGroup parent);
    }

    /**
     * Held by reference, so a change to the list shows only after the adapter is told to refresh.
     */
    public final StringItemList items;
    public ViewBinder viewBinder;
    public ViewBinder itemBinder;
    public ViewBinder itemListener;
    public ViewBinder actionListener;
    public ViewBinder adapterListener;
    public ViewBinder listener;
    public ViewBinder itemClickListener;

    public TextListAdapter(StringItemList items) {
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The order fixes priority. If both viewBinder and listener are set, only viewBinder is
        // ever called.
        ViewBinder[] binders = {viewBinder, itemBinder, itemListener, actionListener, adapterListener, listener, itemClickListener};
        for (ViewBinder binder : binders) {
            if (binder != null) {
                return binder.getView(position, convertView, parent);
            }
        }
        // The fallback reuses convertView only when it is a TextView, since a recycled row may
        // have come from a binder.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        text.setText(items.get(position));
        return text;
    }
}
