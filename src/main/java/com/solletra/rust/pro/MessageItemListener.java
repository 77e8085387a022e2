/*
 * Writes the chosen value into the caret's line in the code editor, then hides the value panel.
 */
package com.solletra.rust.pro;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点选值：替换光标所在行冒号后的值（显示译名时或没有代码的常量填标题，否则填代码），然后收起列表。
 */
public class MessageItemListener implements AdapterView.OnItemClickListener {
    private final DaimbjActivity activity;

    public MessageItemListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String row = activity.outputItems.get(position);
        String code = OutputItemListener.field(row, "英文");
        String value = activity.useEnglishNames || code.isEmpty() ? OutputItemListener.field(row, "标题") : code;
        Editable text = activity.codeEditor.getView().getText();
        // lineAt returns the caret line's start and end offsets.
        int[] line = EditorTextListener.lineAt(text.toString(), activity.position);
        int colon = text.toString().indexOf(':', line[0]);
        // A colon past the line end belongs to a later line, so in that case the value is appended
        // at the line end. In "speed:5", only the 5 is replaced.
        if (colon >= 0 && colon < line[1]) {
            text.replace(colon + 1, line[1], value);
        } else {
            text.insert(line[1], value);
        }
        activity.hideMessagePanel();
    }
}
