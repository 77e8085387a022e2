/*
 * Hides the soft keyboard of the owning DaimbjActivity as soon as the user starts dragging the
 * list; later scroll position updates are ignored.
 */
package com.solletra.rust.pro;

import android.widget.AbsListView;

/**
 * 拖动值列表时收起键盘，好看到更多的值。
 */
public class MessageScrollListener implements AbsListView.OnScrollListener {
    private final DaimbjActivity activity;

    public MessageScrollListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (state == SCROLL_STATE_TOUCH_SCROLL) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // 只在开始拖动时处理
    }
}
