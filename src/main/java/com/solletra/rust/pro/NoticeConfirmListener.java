/*
 * Handles a notice response. A non-empty 公告 tag opens GonggActivity, whether or not the check was
 * manual. Without a notice, only a manual check (isRefresh) shows a no-notice toast.
 */
package com.solletra.rust.pro;

/**
 * 启动时的公告请求成功：有公告就打开公告页；手动检查而没有公告时提示。
 */
public class NoticeConfirmListener implements AlertDialogBuilder.ResultListener {
    private final XinzyActivity activity;
    private final boolean isRefresh;

    public NoticeConfirmListener(XinzyActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResult(String text) {
        if (!XinzyActivity.extractTag(text, "公告").isEmpty()) {
            activity.openActivity(new GonggActivity());
        } else if (isRefresh) {
            activity.showToast("暂无公告");
        }
    }
}
