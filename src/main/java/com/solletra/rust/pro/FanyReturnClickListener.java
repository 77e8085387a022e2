/*
 * Cancels the timer before finishing, so a scheduled next request never runs. Results already in
 * flight are dropped by the listeners' isFinishing checks.
 */
package com.solletra.rust.pro;

/**
 * 返回按钮：取消机翻（停掉等待中的下一条，之后到达的结果不再处理），关闭页面。
 */
public class FanyReturnClickListener implements android.view.View.OnClickListener {
    private final FanyActivity activity;

    public FanyReturnClickListener(FanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.timer.cancel();
        activity.finish();
    }
}
