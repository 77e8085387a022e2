/*
 * "Exit directly" choice in the code editor's exit prompt: it closes without saving.
 */
package com.solletra.rust.pro;

import android.content.DialogInterface;

/**
 * 退出询问的"直接退出"：不保存，关闭。
 */
public class ConfirmExitListener implements DialogInterface.OnClickListener {
    private final DaimbjActivity activity;

    public ConfirmExitListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        activity.overridePendingTransition(0, 2130771968);
    }
}
