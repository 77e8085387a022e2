/*
 * Parses the all-units template on a background thread into one list row per section. On the UI
 * thread it then swaps the rows into the list and decides whether the list or the hint panel is
 * shown.
 */
package com.solletra.rust.pro;

/**
 * 读取模组根目录的全单位模板，每个 [节] 一行：数据§序号§节名§…§名称§…§内容§…§，节头与代码转为中文。
 */
public class LoaderTask implements Runnable {
    private final QuandwmbActivity activity;

    public LoaderTask(QuandwmbActivity activity) {
        this.activity = activity;
    }

    /** 模板文件：模组根目录下的 all-units.template */
    public static String templateFile() {
        return QuanjblActivity.modPath + "/all-units.template";
    }

    @Override
    public void run() {
        final StringItemList rows = new StringItemList();
        final boolean exists = AppUtils.fileExists(templateFile());
        if (exists) {
            activity.content = AppUtils.readFile(templateFile());
            String header = "", body = "";
            // Each line is trimmed and converted before the header test, so indented headers still
            // count. Lines before the first header are dropped.
            for (String line : AppUtils.split(activity.content + "\n[]", "\n")) {
                line = QuanjblActivity.toReadableScript(AppUtils.trimText(line));
                if (line.startsWith("[") && line.endsWith("]")) {
                    // 遇到下一个节头时收起上一节，末尾补的 [] 收起最后一节
                    if (!header.isEmpty()) {
                        // Only headers that contain an underscore get a name; all other headers
                        // get an empty name field.
                        String name = header.contains("_") ? QuandwmbActivity.extractBracketName(header) : "";
                        // The row index is rows.size() taken before the add, so indices run 0, 1,
                        // 2 in section order.
                        rows.add("数据§" + rows.size() + "§节名§" + QuandwmbActivity.extractNameWithSuffix(header)
                                + "§名称§" + name + "§内容§" + body + "§");
                    }
                    header = line;
                    body = "";
                } else if (!header.isEmpty()) {
                    body = QuandwmbActivity.appendLine(body, line);
                }
            }
        }
        activity.runOnUiThread(() -> {
            activity.items.clear();
            activity.items.addAll(rows);
            activity.resultAdapter.notifyDataSetChanged();
            // 列表盖在提示上面，没有节时收起，提示才点得到
            activity.resultList.setVisible(!rows.isEmpty());
            activity.rootLayout.setVisible(rows.isEmpty());
            activity.spinner.setVisible(false);
            // The status text depends only on whether the template file exists.
            activity.statusText.setText(exists ? "全单位模板为空，点击右上角添加" : "没有全单位模板，点击创建");
        });
    }
}
