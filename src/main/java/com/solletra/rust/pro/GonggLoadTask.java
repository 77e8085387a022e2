/*
 * Downloads the notice on a background thread with 15-second connect and read timeouts, strips
 * carriage returns and passes each line to appendItem. Every UI change goes through runOnUiThread.
 * The last one hides the content layout and shows the header card, while failures go through
 * showStatus, which hides the list view and puts the reason in the progress text.
 */
package com.solletra.rust.pro;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 后台读取公告（UTF-8 文本），逐行交给 appendItem，最后在主线程收起加载界面、显示公告卡片。
 * 读取失败或公告为空时在加载文字上显示原因，点击可重试。
 */
public class GonggLoadTask implements Runnable {
    private final GonggActivity activity;
    private final String url;

    public GonggLoadTask(GonggActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        String text;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[8192];
                // The loop stops when read returns 0 or -1; decoding waits until the whole body is
                // buffered, so a multi-byte character split across two buffers stays intact.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // For example, "a\r\nb" becomes "a\nb", so CRLF text splits into the same lines as LF
            // text.
            text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("\r", "");
        } catch (Exception e) {
            showStatus("加载失败,点击重试");
            return;
        }
        // Text that is only whitespace counts as an empty notice.
        if (text.trim().isEmpty()) {
            showStatus("暂无公告,点击重试");
            return;
        }
        // Blank lines in the middle are still passed to appendItem; trailing empty lines are
        // dropped by split.
        for (String line : text.split("\n")) {
            activity.appendItem(line);
        }
        // 排在前面各行的显示任务之后执行
        activity.runOnUiThread(() -> {
            activity.contentLayout.setVisible(false);
            activity.headerCard.setVisible(true);
        });
    }

    private void showStatus(final String status) {
        // The hidden list view later tells GonggProgressTextListener that a retry is allowed.
        activity.runOnUiThread(() -> {
            activity.listView.setVisible(false);
            activity.progressText.setText(status);
        });
    }
}
