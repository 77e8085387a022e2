/*
 * Tapping a media row records the row on the menu listener and shows a dialog built by the
 * activity. Taps on the dialog's list go to that listener after the dialog closes.
 */
package com.solletra.rust.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点按一行：记下该行，弹出 选择文件/移除此代码，选中的项交给 menuItemListener。
 */
public class MeitglqItemClickListener implements AdapterView.OnItemClickListener {
    private final MeitglqActivity activity;

    public MeitglqItemClickListener(MeitglqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((MeitglqMenuItemListener) activity.menuItemListener).row = position;
        NamedViewGroup layout = activity.buildDialogLayout();
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout.getRoot().getView()).show();
        ((ItemList) layout.get("弹窗列表框")).itemClickListener = (p, v, which, i) -> {
            dialog.dismiss();
            activity.menuItemListener.onItemClick(p, v, which, i);
        };
    }
}
