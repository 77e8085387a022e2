/*
 * Result callback for one request. The field defaults to dst. The row at index is updated in place
 * in files and also appended to entries, then index advances. The next row is scheduled on the
 * activity's timer, so cancelling that timer stops the chain.
 */
package com.solletra.rust.pro;

/**
 * 一行翻译成功：从返回的 JSON 中取出译文（字段 field）填进该行的“译文”，delay 毫秒后翻译下一行。页面已关闭（取消）时不处理。
 */
public class FanyPrimarySuccessListener implements AlertDialogBuilder.ResultListener {
    private final FanyActivity activity;
    private final long delay;
    private final String field;

    public FanyPrimarySuccessListener(FanyActivity activity, long delay) {
        this(activity, delay, "dst");
    }

    FanyPrimarySuccessListener(FanyActivity activity, long delay, String field) {
        this.activity = activity;
        this.delay = delay;
        this.field = field;
    }

    @Override
    public void onResult(String text) {
        if (!activity.isFinishing()) {
            String row = activity.files[activity.index];
            // Takes the text after "dst":" up to the next quote; for example, {"dst":"坦克"} gives
            // 坦克. The old value in the row's §译文§…§ span is then replaced with it.
            String translation = StringUtil.between(text, "\"" + field + "\":\"", "\"");
            row = StringUtil.replace(row, "§译文§" + StringUtil.between(row, "译文§", "§") + "§", "§译文§" + translation + "§");
            activity.files[activity.index] = row;
            activity.entries.add(row);
            activity.index++;
            activity.timer.schedule(activity::processCurrentFile, delay);
        }
    }
}
