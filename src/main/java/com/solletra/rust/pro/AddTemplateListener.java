package com.solletra.rust.pro;

import android.app.AlertDialog;
import android.view.View;

/**
 * 模板按钮：列出 files/template/ 下的 .template 模板和节表里的节，选中的插入到光标处
 * （模板按编辑器的显示方式转换）。
 */
public class AddTemplateListener implements View.OnClickListener {
    private final DaimbjActivity activity;

    public AddTemplateListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final StringItemList names = new StringItemList(), values = new StringItemList();
        collect(activity.getFilesDir().getAbsolutePath() + "/template", names, values);
        // Each queried row is split on | and must have at least three fields. Field 2 is shown
        // when useEnglishNames is set and field 1 otherwise, wrapped in brackets.
        for (String line : StringUtil.split(StringUtil.query("节表", "ID>0", "|", "\n"), "\n")) {
            String[] f = StringUtil.split(line, "|");
            if (f.length > 2) {
                names.add("[" + f[activity.useEnglishNames ? 2 : 1] + "]");
                // For a section, the stored value is the same bracketed display name. This is how
                // the click handler tells sections apart from template file paths.
                values.add(names.get(names.size() - 1));
            }
        }
        new AlertDialog.Builder(activity).setTitle("插入模板或节").setItems(names.toStringArray(), (d, which) -> {
            String value = values.get(which);
            // Values starting with [ are inserted as they are. Any other value is a file path
            // whose contents are read, and converted with RefreshTask.convert when English names
            // are on.
            GridItemListener.insert(activity, value.startsWith("[") ? value
                    : activity.useEnglishNames ? RefreshTask.convert(StringUtil.readFile(value), true) : StringUtil.readFile(value));
        }).show();
    }

    // 逐层找出模板文件：名称与路径
    private static void collect(String dir, StringItemList names, StringItemList values) {
        for (String path : StringUtil.listFiles(dir)) {
            if (StringUtil.isDirectory(path)) {
                collect(path, names, values);
            } else if (path.endsWith(".template")) {
                names.add(StringUtil.getName(path));
                values.add(path);
            }
        }
    }
}
