/*
 * Wraps an AlertDialog.Builder whose list is parsed from items by ViewComponent.parseItems. A tap
 * is forwarded to itemListener, which is read at tap time, so it may be set after construction;
 * taps are ignored while it is null.
 */
package com.solletra.rust.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 弹出菜单：列表项 "{甲,乙}"，点中的序号交给 itemListener。
 */
public class PopupDialog {
    public DialogInterface.OnClickListener itemListener;
    private final AlertDialog.Builder builder;

    public PopupDialog(Activity activity, String title, String items) {
        builder = new AlertDialog.Builder(activity).setTitle(title).setItems(ViewComponent.parseItems(items), (d, which) -> {
            if (itemListener != null) {
                itemListener.onClick(d, which);
            }
        });
    }

    public void show() {
        builder.show();
    }
}
