/*
 * Builds an AlertDialog through a Builder, with button listeners resolved at click time through
 * dispatch. A listener field may be set or changed even after show().
 */
package com.solletra.rust.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 确认对话框。按钮的监听器在点击时读取，所以 show() 之后再设置也有效；
 * onConfirm 与 positiveListener 同为确定按钮。
 */
public class ConfirmDialog {
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener onConfirm;
    public DialogInterface.OnClickListener negativeListener;
    private final AlertDialog.Builder builder;
    public AlertDialog dialog;

    public ConfirmDialog(Activity activity, String title, String message, String positiveText) {
        builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, (d, which) -> dispatch(positiveListener != null ? positiveListener : onConfirm, d, which));
    }

    private static void dispatch(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    /**
     * Like setView and setNeutralText, this configures the builder, so it must be called before
     * show().
     */
    public void setNegativeText(String text) {
        builder.setNegativeButton(text, (d, which) -> dispatch(negativeListener, d, which));
    }

    /** 对话框里放一棵控件树（弹窗布局）。 */
    public void setView(android.view.View view) {
        builder.setView(view);
    }

    public void setNeutralText(String text) {
        // The neutral button only dismisses, with no callback.
        builder.setNeutralButton(text, null);
    }

    public void show() {
        // dialog stays null until show() is called.
        dialog = builder.show();
    }
}
