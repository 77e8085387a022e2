/*
 * An ItemList subclass that adds nothing beyond its constructor.
 */
package com.solletra.rust.pro;

import android.content.Context;

/**
 * 可勾选的列表框，适配器为 ItemAdapter。
 */
public class SelectableList extends ItemList {
    public SelectableList(Context context) {
        super(context);
    }
}
