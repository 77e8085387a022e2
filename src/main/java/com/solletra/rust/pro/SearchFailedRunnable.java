/*
 * Runs the LoadFailedRunnable handling unchanged when a search fails.
 */
package com.solletra.rust.pro;

/**
 * 搜索时模组目录不存在：与加载失败相同。
 */
public class SearchFailedRunnable extends LoadFailedRunnable {
    public SearchFailedRunnable(DanwbjActivity activity) {
        super(activity);
    }
}
