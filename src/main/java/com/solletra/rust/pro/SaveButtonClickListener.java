/*
 * Replaces the 译文 value inside the row held in QuanjblActivity.configPath with the input text. It
 * then swaps that row into the file at Fany2Activity.instance.iniPath, keeps the edited row in
 * configPath, and closes the page.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 保存：把编辑框的文字作为该行的译文，写回翻译列表的缓存（翻译列表回来时重新读取），关闭页面。
 */
public class SaveButtonClickListener implements View.OnClickListener {
    private final BaocfyActivity activity;

    public SaveButtonClickListener(BaocfyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String row = QuanjblActivity.configPath;
        // For example, §译文§old§ becomes §译文§new§; the match needs the § in front of 译文.
        String edited = StringUtil.replace(row, "§译文§" + StringUtil.between(row, "译文§", "§") + "§", "§译文§" + activity.translationInput.getText() + "§");
        String iniPath = Fany2Activity.instance.iniPath;
        StringUtil.writeFile(iniPath, StringUtil.replace(StringUtil.readText(iniPath), row, edited));
        QuanjblActivity.configPath = edited;
        activity.finish();
    }
}
