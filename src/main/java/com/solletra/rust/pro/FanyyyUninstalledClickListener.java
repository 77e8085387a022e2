/*
 * Adds the tapped uninstalled language to the mod. The code from extraKeys is captured, and the
 * addition runs in the background through FanyyyLoadTask.reload, which then reloads both lists.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击未安装的语言：给模组的每个文本行加上该语言的副本，然后重新加载。
 */
public class FanyyyUninstalledClickListener implements AdapterView.OnItemClickListener {
    private final FanyyyActivity activity;

    public FanyyyUninstalledClickListener(FanyyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final String code = activity.extraKeys.get(position);
        FanyyyLoadTask.reload(activity, () -> activity.addTranslation(QuanjblActivity.themePath, code), "已添加语言 " + code);
    }
}
