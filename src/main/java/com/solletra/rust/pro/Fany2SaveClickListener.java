/*
 * For each row, it reads the file named by 路径 under themePath, replaces the exact line recorded in
 * 替换, writes the file back, and updates that row's 替换 so that a second save finds the new line. A
 * row whose old line is not found is left unchanged. The cache is rewritten once all rows are
 * done.
 */
package com.solletra.rust.pro;

import android.view.View;

/**
 * 保存：把每行的译文写回模组文件（“替换”所记的那一整行换成 键:译文），更新各行的“替换”和缓存。
 */
public class Fany2SaveClickListener implements View.OnClickListener {
    private final Fany2Activity activity;

    public Fany2SaveClickListener(Fany2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.entries.size(); i++) {
            String row = activity.entries.get(i);
            String file = QuanjblActivity.themePath + StringUtil.between(row, "路径§", "§");
            String oldLine = StringUtil.between(row, "替换§", "§");
            // Keeps the key and colon of the old line. For example, 'text: Tank' with 译文 坦克 gives
            // 'text:坦克'.
            String newLine = oldLine.substring(0, oldLine.indexOf(':') + 1) + StringUtil.between(row, "译文§", "§");
            // 只换整行等于原行的那一行，不碰以它开头的更长的行
            String text = "\n" + StringUtil.readText(file) + "\n";
            // Wrapping the text in newlines lets the first and last lines match too. An indexOf of
            // -1 plus 1 gives 0, which means not found; the added newlines are stripped again
            // before writing.
            int at = text.indexOf("\n" + oldLine + "\n") + 1;
            if (at > 0) {
                text = text.substring(0, at) + newLine + text.substring(at + oldLine.length());
                StringUtil.writeFile(file, text.substring(1, text.length() - 1));
                activity.entries.set(i, StringUtil.replace(row, "§替换§" + oldLine + "§", "§替换§" + newLine + "§"));
            }
        }
        StringUtil.writeFile(activity.iniPath, StringUtil.join(activity.entries.toStringArray()));
        activity.showMessage("保存成功");
    }
}
