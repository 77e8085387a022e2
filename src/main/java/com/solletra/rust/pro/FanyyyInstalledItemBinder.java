/*
 * Builds each row of a language list by taking the code at that position and looking up its
 * display name in the language table.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.view.ViewGroup;

/**
 * 已安装语言的列表行：显示语言表中的名称，表中没有时显示代码。
 */
public class FanyyyInstalledItemBinder implements TextListAdapter.ViewBinder {
    private final FanyyyActivity activity;
    private final StringItemList codes;

    public FanyyyInstalledItemBinder(FanyyyActivity activity) {
        this(activity, activity.keys);
    }

    /**
     * Package-private so FanyyyUninstalledItemBinder can reuse the same row logic with a different
     * code list.
     */
    FanyyyInstalledItemBinder(FanyyyActivity activity, StringItemList codes) {
        this.activity = activity;
        this.codes = codes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh item is built for every row; convertView is never reused.
        NamedViewGroup item = activity.createLanguageItem();
        String code = codes.get(position);
        String name = code;
        // The whole table is queried again for each row; columns are ID|code|name, rows with fewer
        // than three columns are skipped, and a later match overwrites an earlier one.
        for (String row : StringUtil.split(StringUtil.query("语言表", "ID>0", "|", "\n"), "\n")) {
            String[] columns = StringUtil.split(row, "|");
            if (columns.length > 2 && columns[1].equals(code)) {
                name = columns[2];
            }
        }
        ((StyledText) item.get("文本框1")).setText(name);
        return item.get("线性布局1").getView();
    }
}
