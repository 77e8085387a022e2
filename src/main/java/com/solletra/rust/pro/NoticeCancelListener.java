/*
 * Handles a failed notice request. A network error toast appears only when isRefresh is true,
 * which marks a manual check; otherwise nothing is shown.
 */
package com.solletra.rust.pro;

/**
 * 公告请求失败：只有手动检查时提示，启动时不打扰。
 */
public class NoticeCancelListener implements AlertDialogBuilder.ErrorListener {
    private final XinzyActivity activity;
    private final boolean isRefresh;

    public NoticeCancelListener(XinzyActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onError(String error) {
        if (isRefresh) {
            activity.showToast("网络错误");
        }
    }
}
