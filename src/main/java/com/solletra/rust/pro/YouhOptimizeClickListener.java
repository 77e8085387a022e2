/*
 * Lets the user tick cleaning categories in a multi-choice dialog, then runs the clean and a
 * recount on one worker thread. The seven activity flags fill the dialog and receive the final
 * choice. 同时运行其他任务 acts as an idle flag.
 */
package com.solletra.rust.pro;

import android.app.AlertDialog;
import android.view.View;

/**
 * 优化按钮：多选要清理的类别，在后台清理模组目录，重新统计后提示完成。
 */
public class YouhOptimizeClickListener implements View.OnClickListener {
    private final YouhActivity activity;

    public YouhOptimizeClickListener(YouhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final YouhActivity a = activity;
        // The flag is false while work is running: it is cleared when a clean or scan starts and
        // is set back only when the scan's counts reach the screen.
        if (!a.同时运行其他任务) {
            a.showToast("正在处理，请稍候");
            return;
        }
        // 与界面上七行的顺序相同
        String[] names = {"空文件", "空文件夹", "备份文件", "空行", "代码", "注释", "其他语言翻译"};
        final boolean[] chosen = {a.deleteEmptyFile, a.deleteEmptyDirectory, a.deleteBackups, a.removeBlankLines, a.wrapWithMarkers, a.removeComments, a.removeTextEntries};
        new AlertDialog.Builder(a).setTitle("选择要优化的内容")
                .setMultiChoiceItems(names, chosen, (d, which, checked) -> chosen[which] = checked)
                .setPositiveButton("优化", (d, which) -> optimize(chosen))
                .setNegativeButton("取消", null).show();
    }

    private void optimize(boolean[] c) {
        final YouhActivity a = activity;
        // The choice is stored before the empty check, so unticking everything is remembered even
        // though nothing runs.
        a.deleteEmptyFile = c[0];
        a.deleteEmptyDirectory = c[1];
        a.deleteBackups = c[2];
        a.removeBlankLines = c[3];
        a.wrapWithMarkers = c[4];
        a.removeComments = c[5];
        a.removeTextEntries = c[6];
        if (!(c[0] || c[1] || c[2] || c[3] || c[4] || c[5] || c[6])) {
            a.showToast("请至少选择一项");
            return;
        }
        a.同时运行其他任务 = false;
        YouhScanTask.show(a);
        // The recount runs synchronously on this same thread after cleaning, so the counts it
        // shows come from the cleaned files, and it restores the idle flag.
        new Thread(() -> {
            a.cleanFiles(QuanjblActivity.modPath);
            new YouhScanTask(a).run();
            a.showToast("优化完成");
        }).start();
    }
}
