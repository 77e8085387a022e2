/*
 * Wraps a ListView in a ViewComponent and installs one item-click, one long-click and one scroll
 * listener at construction. Each forwards to public fields read when the event happens, so callers
 * may set or replace those fields at any time after construction.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;

/**
 * 列表框。点击交给 itemClickListener/itemListener，长按交给 itemLongClickListener；
 * 适配器是 ItemAdapter 时也交给它的监听器。
 */
public class ItemList extends ViewComponent {
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemClickListener itemListener;
    public AdapterView.OnItemLongClickListener itemLongClickListener;
    public AbsListView.OnScrollListener scrollListener;

    public ItemList(Context context) {
        super(context, new ListView(context));
        ListView list = getListView();
        list.setOnItemClickListener((parent, v, position, id) -> {
            // Every non-null click listener runs, in the order itemClickListener, itemListener,
            // then the ItemAdapter's; the adapter is checked on each click, so swapping adapters
            // changes which listener runs.
            for (AdapterView.OnItemClickListener l : new AdapterView.OnItemClickListener[]{itemClickListener, itemListener,
                    list.getAdapter() instanceof ItemAdapter ? ((ItemAdapter) list.getAdapter()).itemClickListener : null}) {
                if (l != null) {
                    l.onItemClick(parent, v, position, id);
                }
            }
        });
        list.setOnItemLongClickListener((parent, v, position, id) -> {
            // Unlike clicks, only one long-click listener runs, and the field takes priority over
            // the adapter's; with neither set, false leaves the press unconsumed.
            AdapterView.OnItemLongClickListener l = itemLongClickListener != null ? itemLongClickListener
                    : list.getAdapter() instanceof ItemAdapter ? ((ItemAdapter) list.getAdapter()).itemLongClickListener : null;
            return l != null && l.onItemLongClick(parent, v, position, id);
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
                // Scroll events are dropped while scrollListener is null.
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(v, state);
                }
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                if (scrollListener != null) {
                    scrollListener.onScroll(v, first, visible, total);
                }
            }
        });
    }

    public ListView getListView() {
        return (ListView) view;
    }

    public void setAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    /** 固定的列表项 "{甲,乙}"。 */
    public void setItems(String items) {
        // This replaces any current adapter, including an ItemAdapter, whose listeners are then no
        // longer forwarded.
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList(parseItems(items))));
    }

    public void setDividerHeight(int height) {
        getListView().setDividerHeight(height);
    }

    public void setDividerEnabled(boolean enabled) {
        // Passing true does nothing, so a divider removed earlier is not restored.
        if (!enabled) {
            getListView().setDivider(null);
        }
    }

    public void setScrollBarEnabled(boolean enabled) {
        getListView().setVerticalScrollBarEnabled(enabled);
    }

    public void enableFastScroll() {
        getListView().setFastScrollEnabled(true);
    }

    /** 选择模式：0 不选，1 单选，2 多选。 */
    public void setMode(int mode) {
        // The value goes straight to setChoiceMode; 0, 1 and 2 are ListView's CHOICE_MODE_NONE,
        // SINGLE and MULTIPLE.
        getListView().setChoiceMode(mode);
    }

    /** 不可选时点击不留高亮。 */
    public void setSelectable(boolean selectable) {
        if (!selectable) {
            // Passing true leaves the current selector in place.
            getListView().setSelector(android.R.color.transparent);
        }
    }

    public void applyDefaultStyle() {
        // Only the divider height is set to 0; the divider drawable is kept.
        setDividerHeight(0);
    }

    public void initList() {
        // Focusable child views do not take focus, so row clicks still reach the item-click
        // listener.
        getListView().setItemsCanFocus(false);
    }
}
