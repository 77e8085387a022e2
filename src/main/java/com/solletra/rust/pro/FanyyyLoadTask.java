/*
 * Runs on a background thread, either directly or through reload, which first hides the tabs and
 * pages and shows the loading layout. run applies the optional change, rebuilds activity.keys from
 * the mod's language files and fills extraKeys with the table codes that are not installed. It
 * then moves to the UI thread to reattach both adapters, restore visibility and show the optional
 * toast.
 */
package com.solletra.rust.pro;

/**
 * 后台加载语言：已安装的是模组 ini 中出现的语言代码，未安装的是语言表中其余的代码；加载完显示两个列表。
 * 带 change 时先执行它（添加或删除语言），加载完再提示 message。
 */
public class FanyyyLoadTask implements Runnable {
    private final FanyyyActivity activity;
    private final Runnable change;
    private final String message;

    public FanyyyLoadTask(FanyyyActivity activity) {
        this(activity, null, null);
    }

    public FanyyyLoadTask(FanyyyActivity activity, Runnable change, String message) {
        this.activity = activity;
        this.change = change;
        this.message = message;
    }

    /** 隐藏列表，在后台执行 change 后重新加载。 */
    public static void reload(FanyyyActivity activity, Runnable change, String message) {
        activity.tabLayout.setVisible(false);
        activity.pageView.setVisible(false);
        activity.loadingLayout.setVisible(true);
        new Thread(new FanyyyLoadTask(activity, change, message)).start();
    }

    @Override
    public void run() {
        // The change runs before the lists are cleared, so the reload picks up the added or
        // removed language.
        if (change != null) {
            change.run();
        }
        // Both lists are emptied so repeated reloads do not pile up entries; keys must be refilled
        // by loadLanguageFiles before the loop below, which uses it to decide what counts as
        // uninstalled.
        activity.keys.clear();
        activity.extraKeys.clear();
        activity.loadLanguageFiles(QuanjblActivity.themePath);
        // 语言表：ID|代码|名称
        for (String row : StringUtil.split(StringUtil.query("语言表", "ID>0", "|", "\n"), "\n")) {
            // For example, the row "3|en|English" gives "en", which goes to extraKeys only if it
            // is not already installed.
            String code = StringUtil.split(row, "|")[1];
            if (!activity.keys.contains(code)) {
                activity.extraKeys.add(code);
            }
        }
        activity.runOnUiThread(() -> {
            // The adapters are set again on the UI thread so both lists re-read the changed keys
            // and extraKeys.
            activity.installedList.setAdapter(activity.installedAdapter);
            activity.uninstalledList.setAdapter(activity.uninstalledAdapter);
            activity.loadingLayout.setVisible(false);
            activity.tabLayout.setVisible(true);
            activity.pageView.setVisible(true);
            if (message != null) {
                activity.showToast(message);
            }
        });
    }
}
