/*
 * Adds register, which stores a component under a name through the inherited put.
 */
package com.solletra.rust.pro;

/**
 * 弹窗控件的登记表，即 NamedViewGroup。
 */
public class ViewRegistry extends NamedViewGroup {
    public void register(String name, ViewComponent view) {
        put(name, view);
    }
}
