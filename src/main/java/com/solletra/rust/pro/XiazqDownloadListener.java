/*
 * Turns a web download into an installed mod. The page is hidden while the file is fetched into
 * the app's download folder. A worker thread then unpacks it, looks for a mod, zips it into the
 * game's units folder and deletes the temporary files. Progress and the final message go to
 * messageText.
 */
package com.solletra.rust.pro;

import android.webkit.DownloadListener;

/**
 * 网页开始下载：保存到 files/download/，解压后找出其中的 Mod（mod-info.txt 或含 [core] 的 ini），
 * 打包为 units/<资源id>.rwmod，删除临时文件并显示结果。
 */
public class XiazqDownloadListener implements DownloadListener {
    private final XiazqActivity activity;

    public XiazqDownloadListener(XiazqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long length) {
        activity.resourceUrl = url;
        activity.webView.setVisible(false);
        activity.contentLayout.setVisible(true);
        activity.statusText.setVisible(true);
        activity.messageText.setText("下载中...");
        StringUtil.loadVariable(activity, "资源id");
        // The id is read once, and every name in this download uses it: id 42 gives
        // download/42.zip, download/42/ and units/42.rwmod.
        String modId = StringUtil.getIntVariable("资源id") + "";
        String folder = activity.getFilesDir().getAbsolutePath() + "/download/";
        String target = StoragePaths.externalRoot + "/rustedWarfare/units/" + modId + ".rwmod";
        AlertDialogBuilder request = new AlertDialogBuilder();
        request.progressListener = p -> activity.messageText.setText("下载中... " + p + "%");
        request.errorListener = e -> done("下载失败");
        request.completeListener = file -> new Thread(() -> {
            String dir = folder + modId + "/";
            // These are reset before scanning because scanModDirectory reports through these
            // activity fields. A failed unzip leaves them at 无 and false, which gives the no-mod
            // message.
            activity.modInfoPath = "无";
            activity.hasCoreIni = false;
            if (StringUtil.unzip(file, dir)) {
                activity.scanModDirectory(dir);
            }
            boolean found = !activity.modInfoPath.equals("无") || activity.hasCoreIni;
            // 有 mod-info.txt 时只打包它所在的目录
            boolean ok = found && StringUtil.zipFolder(activity.modInfoPath.equals("无") ? dir : activity.modInfoPath, target);
            activity.deleteRecursive(dir);
            activity.deleteRecursive(file);
            activity.runOnUiThread(() -> done(ok ? "更新完成：" + modId + ".rwmod" : found ? "安装失败" : "下载的文件里没有Mod"));
        }).start();
        request.download(url, folder + modId + ".zip");
    }

    private void done(String result) {
        activity.messageText.setText(result);
        activity.statusText.setVisible(false);
    }
}
