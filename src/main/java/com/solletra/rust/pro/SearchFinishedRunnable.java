/*
 * Runs the LoadFinishedRunnable handling unchanged when a search finishes.
 */
package com.solletra.rust.pro;

/**
 * 搜索完成：与加载完成相同，列表显示搜索结果。
 */
public class SearchFinishedRunnable extends LoadFinishedRunnable {
    public SearchFinishedRunnable(DanwbjActivity activity) {
        super(activity);
    }
}
