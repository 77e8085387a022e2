/*
 * Opens the translation list for a tapped installed language, passing the language code through a
 * shared static field.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击已安装的语言：打开该语言的翻译列表。
 */
public class FanyyyInstalledClickListener implements AdapterView.OnItemClickListener {
    private final FanyyyActivity activity;

    public FanyyyInstalledClickListener(FanyyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This must be set before Fany2Activity opens; position indexes activity.keys, the
        // installed list.
        QuanjblActivity.resultText = activity.keys.get(position);
        activity.openActivity(new Fany2Activity());
    }
}
