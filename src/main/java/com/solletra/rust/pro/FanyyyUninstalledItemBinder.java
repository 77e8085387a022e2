/*
 * Reuses the installed-row binder, pointing it at activity.extraKeys instead of activity.keys.
 */
package com.solletra.rust.pro;

/**
 * 未安装语言的列表行，同已安装的一样显示名称。
 */
public class FanyyyUninstalledItemBinder extends FanyyyInstalledItemBinder {
    public FanyyyUninstalledItemBinder(FanyyyActivity activity) {
        super(activity, activity.extraKeys);
    }
}
