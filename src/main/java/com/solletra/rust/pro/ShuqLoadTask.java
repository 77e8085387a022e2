/*
 * Reads the bookmark file from the app's files directory and collects each bookmark's name into
 * activity.items. It then posts to the UI thread to bind the list and show either the list or an
 * empty-state message.
 */
package com.solletra.rust.pro;

/**
 * 书签页的后台加载：读 bookmark.ini（"名称§…§路径§…§" 每行一个），列出书签名称；没有书签时显示提示。
 */
public class ShuqLoadTask implements Runnable {
    private final ShuqActivity activity;

    public ShuqLoadTask(ShuqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // readFile gives "" for a missing file, and split of "" gives no lines, so a missing file
        // ends in the empty message.
        String data = StringUtil.readFile(activity.getFilesDir().getAbsolutePath() + "/bookmark.ini");
        for (String line : StringUtil.split(data, "\n")) {
            // Only lines starting with the name marker count, and the name runs up to the next §.
            // For example, "名称§Maps§路径§/sdcard§" gives "Maps".
            if (line.startsWith("名称§")) {
                activity.items.add(StringUtil.between(line, "名称§", "§"));
            }
        }
        // View changes must run on the UI thread, so the adapter and visibility are set here after
        // all lines are read.
        activity.runOnUiThread(() -> {
            activity.itemList.setAdapter(new TextListAdapter(activity.items));
            if (activity.items.isEmpty()) {
                activity.titleView.setVisible(false);
                activity.statusText.setText("没有书签");
            } else {
                activity.mainLayout.setVisible(false);
                activity.itemList.setVisible(true);
            }
        });
    }
}
