/*
 * Shows the replacement row only when the selected label is exactly 在源文件替换, comparing the spinner
 * text rather than the position. When nothing is selected, the row is hidden.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择模式：“替换为”一行只在“在源文件替换”时显示。
 */
public class ZidyyhModeSelectListener implements AdapterView.OnItemSelectedListener {
    private final ZidyyhActivity activity;

    public ZidyyhModeSelectListener(ZidyyhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.replaceRow.setVisible(activity.modeSpinner.getItem(position).equals("在源文件替换"));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        activity.replaceRow.setVisible(false);
    }
}
