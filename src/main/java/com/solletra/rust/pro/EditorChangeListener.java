/*
 * Click handler on the code editor. It first hides the value panel if results are showing. Then,
 * when hints are on, it finds the line under the cursor with EditorTextListener.lineAt and shows
 * the code table description for that line's key.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 点击编辑框：收起值列表；开着提示时显示光标所在键的说明。
 */
public class EditorChangeListener implements View.OnClickListener {
    private final DaimbjActivity activity;

    public EditorChangeListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasResults) {
            activity.hideMessagePanel();
        }
        if (activity.showHints) {
            String text = activity.codeEditor.getText();
            int[] line = EditorTextListener.lineAt(text, activity.codeEditor.getView().getSelectionStart());
            String current = text.substring(line[0], line[1]);
            if (current.contains(":")) {
                // Prefixing the marker makes between take the text from the line start up to the
                // first colon. For example, the line '  hp: 100' gives the key hp.
                String key = StringUtil.between("§开头§" + current, "§开头§", ":").trim();
                String row = SearchTaskListener.findRow(activity, key);
                activity.showMessage(row.isEmpty() ? "代码表里没有" + key : DaimbjActivity.appendDescription(row, key + "："));
            }
        }
    }
}
