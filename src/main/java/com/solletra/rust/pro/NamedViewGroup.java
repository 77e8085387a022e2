/*
 * Registers views by name. LinkedHashMap keeps insertion order, so getRoot returns the first view
 * put, cast to LayoutNode.
 */
package com.solletra.rust.pro;

import java.util.LinkedHashMap;

/**
 * 按名字登记一棵控件树的控件；最先登记的是根布局。
 */
public class NamedViewGroup {
    private final LinkedHashMap<String, ViewComponent> views = new LinkedHashMap<>();

    public void put(String name, ViewComponent view) {
        views.put(name, view);
    }

    public ViewComponent get(String name) {
        return views.get(name);
    }

    public LayoutNode getRoot() {
        // Throws if nothing was registered, because next() on an empty iterator fails.
        return (LayoutNode) views.values().iterator().next();
    }
}
