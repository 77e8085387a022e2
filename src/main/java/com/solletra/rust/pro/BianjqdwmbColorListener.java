/*
 * Opens a dialog with four sliders ranging from 0 to 255, in the order alpha, red, green, blue,
 * seeded from the colour text in codeEditorView7. On OK it writes the result back both as the
 * field's text and as its text colour.
 */
package com.solletra.rust.pro;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 点击“显示颜色”：用透明度、红、绿、蓝四个滑块选颜色，以 #AARRGGBB 填入颜色框。
 */
public class BianjqdwmbColorListener implements View.OnClickListener {
    private final BianjqdwmbActivity activity;

    public BianjqdwmbColorListener(BianjqdwmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int color = Color.WHITE;
        try {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, which is
            // caught below as a RuntimeException.
            color = Color.parseColor(activity.codeEditorView7.getText());
        } catch (RuntimeException e) {
            // 颜色框里不是颜色时从白色开始
        }
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        String[] names = {"透明度", "红", "绿", "蓝"};
        final SeekBar[] bars = new SeekBar[4];
        for (int i = 0; i < 4; i++) {
            TextView label = new TextView(activity);
            label.setText(names[i]);
            box.addView(label);
            bars[i] = new SeekBar(activity);
            bars[i].setMax(255);
            // Shifts of 24, 16, 8 and 0 pick alpha, red, green and blue. For example, 0x80FF0000
            // gives 128, 255, 0, 0.
            bars[i].setProgress(color >>> (24 - 8 * i) & 0xFF);
            box.addView(bars[i]);
        }
        new AlertDialog.Builder(activity).setTitle("选择颜色").setView(box)
                .setPositiveButton("确定", (d, which) -> {
                    String text = "#";
                    for (SeekBar bar : bars) {
                        // Each channel goes through BianjqdwmbActivity.toHex and is appended in
                        // slider order, so the text follows the #AARRGGBB layout.
                        text += BianjqdwmbActivity.toHex(bar.getProgress());
                    }
                    activity.codeEditorView7.setText(text);
                    activity.codeEditorView7.setTextColor(text);
                })
                .setNegativeButton("取消", null).show();
    }
}
