/*
 * Rebuilds the edited section from the form into one §-delimited record, hands it back to the
 * all-unit template page through the shared static QuanjblActivity.pendingText, and then finishes.
 * For most sections the name is taken from the incoming pendingText. For the 全局资源 section the name
 * comes from a form field, and up to four key lines plus a 隐藏 line are placed before the body.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 保存：把表单重组为一节，经 pendingText 交回全单位模板页，然后关闭。
 */
public class BianjqdwmbSaveListener implements View.OnClickListener {
    private final BianjqdwmbActivity activity;

    public BianjqdwmbSaveListener(BianjqdwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BianjqdwmbActivity a = activity;
        String section = a.codeEditorView2.getText();
        // 非全局资源节的附加名不在表单里，从传入的 pendingText 取回
        String name = QuandwmbActivity.extractSection(QuanjblActivity.pendingText, "名称");
        String body = a.codeEditorView9.getText();
        if (section.equals("全局资源")) {
            name = a.codeEditorView3.getText();
            String[] keys = {"显示名称:", "显示短名称:", "显示颜色:", "效果优先级:"};
            CodeEditorView[] boxes = {a.codeEditorView5, a.codeEditorView6, a.codeEditorView7, a.codeEditorView10};
            String lines = "";
            for (int i = 0; i < keys.length; i++) {
                // Empty boxes are skipped, so no bare key such as "显示名称:" is written.
                if (!boxes[i].getText().isEmpty()) {
                    lines = BianjqdwmbActivity.joinLines(lines, keys[i] + boxes[i].getText());
                }
            }
            // The 隐藏 line is always added for this section, using the switch's selected item text.
            lines = BianjqdwmbActivity.joinLines(lines, "隐藏:" + a.switch1.getItem(a.switch1.getSelectedIndex()));
            body = BianjqdwmbActivity.joinLines(lines, body);
        }
        // Keys and values alternate between § marks. A null 数据 becomes an empty string so that the
        // literal text "null" never enters the record.
        QuanjblActivity.pendingText = "数据§" + (a.数据 == null ? "" : a.数据) + "§节名§" + section + "§名称§" + name + "§内容§" + body + "§";
        a.finish();
    }
}
