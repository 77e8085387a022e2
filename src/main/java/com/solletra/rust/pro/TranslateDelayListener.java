/*
 * Toggles the translate-delay editor on each click. Opening shows the input and unit label;
 * closing hides them, saves the settings and refreshes the label from the stored value.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 点击“翻译延迟”：第一次显示输入框和 ms，再点一次收起并保存（至少 200ms）。
 */
public class TranslateDelayListener implements View.OnClickListener {
    private final ShezActivity activity;

    public TranslateDelayListener(ShezActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // translateDelayed tracks whether the editor is open. It is flipped first so the steps
        // below act on the new state.
        activity.translateDelayed = !activity.translateDelayed;
        activity.translateDelayInput.setVisible(activity.translateDelayed);
        activity.translateDelayUnitLabel.setVisible(activity.translateDelayed);
        if (!activity.translateDelayed) {
            activity.saveSettings();
            // Reloaded after saveSettings so the label shows the stored value rather than the raw
            // input.
            StringUtil.loadSetting(activity, "翻译延迟");
            activity.translateDelayLabel.setText("翻译延迟:" + StringUtil.getLong("翻译延迟") + "ms(点击编辑)");
        }
    }
}
