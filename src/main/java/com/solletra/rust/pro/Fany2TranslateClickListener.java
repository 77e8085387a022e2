/*
 * The cache must be written before the machine translation page opens, because that page's loader
 * reads its rows from Fany2Activity's iniPath.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 机翻：把当前的翻译行写进缓存 iniPath（机翻页从那里读取），打开机翻页。
 */
public class Fany2TranslateClickListener implements View.OnClickListener {
    private final Fany2Activity activity;

    public Fany2TranslateClickListener(Fany2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringUtil.writeFile(activity.iniPath, StringUtil.join(activity.entries.toStringArray()));
        activity.openActivity(new FanyActivity());
    }
}
