/*
 * Responds to each selection in switch1 by showing or hiding four layout rows together, based on
 * both the selected item and the section name in codeEditorView2.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 隐藏开关：选“真”时收起显示名称、显示短名称、显示颜色、效果优先级四行，选“假”时显示。
 */
public class BianjqdwmbHiddenListener implements AdapterView.OnItemSelectedListener {
    private final BianjqdwmbActivity activity;

    public BianjqdwmbHiddenListener(BianjqdwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 只有全局资源节有这四行，其他节保持隐藏
        boolean show = activity.codeEditorView2.getText().equals("全局资源") && activity.switch1.getItem(position).equals("假");
        // show is true only when codeEditorView2 reads 全局资源 and the selected item is 假. For
        // example, selecting 真, or any selection in another section, hides all four rows.
        activity.linearLayout4.setVisible(show);
        activity.linearLayout16.setVisible(show);
        activity.linearLayout12.setVisible(show);
        activity.linearLayout20.setVisible(show);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // 开关总有一项选中
    }
}
