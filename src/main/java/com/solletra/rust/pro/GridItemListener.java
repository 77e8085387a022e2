/*
 * Click handler for the code editor's keyword bar. The code-table item opens DaimbActivity with
 * pendingText cleared, 颜色 opens a four-slider ARGB picker, 提示 flips showHints, and 英文/中文 flips
 * useEnglishNames, rebuilds the keyword list and reloads. Any other item is inserted through the
 * static insert helper, which the color picker also uses.
 */
package com.solletra.rust.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * 关键词栏：代码表、颜色、提示、英文/中文 各有用处，其余符号插入到光标处。
 */
public class GridItemListener implements AdapterView.OnItemClickListener {
    private final DaimbjActivity activity;

    public GridItemListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = activity.keywordItems.get(position);
        // Items are matched by their exact label text, so renaming a label in keywordItems turns
        // it into a plain insertion.
        if (item.equals("代码表")) {
            // 选中的一行经 pendingText 交回（见 TextChangeListener）
            QuanjblActivity.pendingText = "";
            activity.openActivity(new DaimbActivity());
            activity.overridePendingTransition(2130771969, 2130771970);
        } else if (item.equals("颜色")) {
            pickColor();
        } else if (item.equals("提示")) {
            // The message is chosen from the new value, so it always describes the state after the
            // toggle.
            activity.showHints = !activity.showHints;
            activity.showMessage(activity.showHints ? "提示已开启，点击代码查看说明" : "提示已关闭");
        } else if (item.equals("英文") || item.equals("中文")) {
            activity.useEnglishNames = !activity.useEnglishNames;
            // fillKeywordList runs first so the bar shows the labels for the new naming mode
            // before the editor reloads.
            activity.fillKeywordList();
            activity.reloadAsync(true);
        } else {
            insert(activity, item);
        }
    }

    /** 用选中部分换成 text，没有选中时插入到光标处 */
    public static void insert(DaimbjActivity activity, String text) {
        EditText editor = activity.codeEditor.getView();
        // Selection indices can be -1 when there is no selection, so both are clamped to 0; min
        // and max handle a backwards selection, for example start 8 and end 3 replace the range 3
        // to 8.
        int a = Math.max(editor.getSelectionStart(), 0), b = Math.max(editor.getSelectionEnd(), 0);
        // With no selection the start equals the end, so replace becomes a plain insertion at the
        // cursor.
        editor.getText().replace(Math.min(a, b), Math.max(a, b), text);
    }

    // 透明度、红、绿、蓝四个滑块，确定后插入 #AARRGGBB
    private void pickColor() {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(activity);
        // The preview strip matches the parent's width (-1) and is 80 pixels tall.
        box.addView(preview, new LinearLayout.LayoutParams(-1, 80));
        final SeekBar[] bars = new SeekBar[4];
        for (int i = 0; i < 4; i++) {
            bars[i] = new SeekBar(activity);
            bars[i].setMax(255);
            // Every bar starts at 255, so the starting color is opaque white, matching the preview
            // color set below.
            bars[i].setProgress(255);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int value, boolean user) {
                    // All four bars are read, not just the one that moved, so the preview always
                    // shows the full current color.
                    preview.setBackgroundColor(android.graphics.Color.argb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    // 拖动中随 onProgressChanged 预览
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // 确定时才插入
                }
            });
            box.addView(bars[i]);
        }
        preview.setBackgroundColor(0xFFFFFFFF);
        // Components are joined in alpha, red, green, blue order, the same order Color.argb uses
        // for the preview.
        new AlertDialog.Builder(activity).setTitle("请选择颜色填入").setView(box)
                .setPositiveButton("确定", (d, w) -> insert(activity, "#" + DaimbjActivity.toHex(bars[0].getProgress())
                        + DaimbjActivity.toHex(bars[1].getProgress()) + DaimbjActivity.toHex(bars[2].getProgress())
                        + DaimbjActivity.toHex(bars[3].getProgress())))
                .setNegativeButton("取消", null).show();
    }
}
