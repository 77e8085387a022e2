/*
 * Builds each template row through JiancwzxItemActionListener.row. The title is 节名, joined to 名称
 * by an underscore when the name is non-empty (for example 全局资源_a), and the section content is the
 * subtitle.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;

/**
 * 模板列表的行：节名_名称 作标题，内容作说明。
 */
public class QuandwmbItemActionListener implements TextListAdapter.ViewBinder {
    private final QuandwmbActivity activity;

    public QuandwmbItemActionListener(QuandwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = activity.items.get(position);
        String name = QuandwmbActivity.extractSection(item, "名称");
        return JiancwzxItemActionListener.row(activity, QuandwmbActivity.extractSection(item, "节名") + (name.isEmpty() ? "" : "_" + name),
                QuandwmbActivity.extractSection(item, "内容"));
    }
}
