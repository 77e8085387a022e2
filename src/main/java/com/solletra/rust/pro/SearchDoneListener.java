/*
 * Passes the found code-table row, which may be empty, to DaimbjActivity.showItems.
 */
package com.solletra.rust.pro;

/**
 * 查到键的行后在右侧列出它可取的值，没有就收起。
 */
public class SearchDoneListener implements BackgroundTask.DoneListener {
    private final DaimbjActivity activity;

    public SearchDoneListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(String row) {
        activity.showItems(row);
    }
}
