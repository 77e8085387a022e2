/*
 * Passes the editor text to the media manager through a static field, then opens the manager with
 * a custom transition.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 媒体按钮：把编辑框文字（译名形式，媒体管理器按译名查类型）经 pendingText 交给媒体管理器，回来时由
 * TextChangeListener 取回。
 */
public class MediaButtonListener implements View.OnClickListener {
    private final DaimbjActivity activity;

    public MediaButtonListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.codeEditor.getText();
        // The text is converted only when useEnglishNames is off. When it is on, the editor
        // already holds the converted form.
        QuanjblActivity.pendingText = activity.useEnglishNames ? text : RefreshTask.convert(text, true);
        activity.openActivity(new MeitglqActivity());
        activity.overridePendingTransition(2130771969, 2130771970);
    }
}
