/*
 * Fetches one resource by its id. onInit checks whether its .rwmod file is already in the units
 * folder under external storage. If it is not, onInit loads a page into webView when the network
 * is up and shows an error otherwise. Page start, page finish, download and progress events from
 * the web view go to separate listener classes, each given this activity. scanModDirectory walks a
 * folder tree and records its findings in the shared modInfoPath and hasCoreIni fields, which must
 * be set before scanning.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class XiazqActivity extends BaseActivity {
    //声明布局控件
    public ColumnPanel contentLayout;
    public ListViewHelper statusText;
    public StyledText messageText;
    public StyledWebView webView;
    private ButtonHelper backButton;

    public static XiazqActivity instance;
    /**
     * Holds "无" while no mod-info.txt has been found; scanModDirectory replaces it with the folder
     * that contains one.
     */
    public String modInfoPath;
    /**
     * Becomes true once any scanned .ini file contains "[core]"; this class never resets it.
     */
    public boolean hasCoreIni;
    public String resourceUrl;

    public XiazqActivity() {
        instance = this;
    }

    @Override
    public final void onInit() {
        super.onInit();
        StringUtil.loadVariable(instance, "主题目录");
        String themePath = StringUtil.getStringVariable("主题目录");
        String folderIconPath = QuanjblActivity.resolveThemeFile(themePath, "ui目录", "return.png");
        backButton.setImagePath(folderIconPath);
        if (Build.VERSION.SDK_INT > 25) {
            String typefacePath = QuanjblActivity.resolveThemeFile(themePath, "字体路径", "");
            messageText.setFontPath(typefacePath);
        }
        //读取Mod ID
        StringUtil.loadVariable(this, "资源id");
        int resourceId = StringUtil.getIntVariable("资源id");
        String modId = resourceId + "";
        String m = StoragePaths.externalRoot + "/rustedWarfare/units/";
        String tPath = m + modId + ".rwmod";
        if (!StringUtil.exists(tPath)) {
            if (!StringUtil.isNetworkUnavailable()) {
                String r = "hvquNxxqFyS0amOgeiyvBFerQ5uyvKaA/rbgJjo1D+eX3nxX1QRG4//rnmKo+JWXUfkvr4SHWsLwItpDr9JFOg==";
                String i = "steam";
                // The URL is decrypted at runtime from a constant with a fixed key; the web view
                // it loads into starts hidden.
                webView.getView().loadUrl(TextCipher.decrypt(r, i));
            } else {
                messageText.setText("网络错误");
                statusText.setVisible(false);
            }

            // The download folder under the app's files directory is created whether or not the
            // network was available.
            String s2 = instance.getFilesDir().getAbsolutePath() + "/download/";
            if (!StringUtil.exists(s2)) {
                StringUtil.makeDirs(s2);
            }
        } else {
            // An existing file ends the flow here: a message is shown, statusText is hidden and no
            // page is loaded.
            messageText.setText("此Mod已更新");
            statusText.setVisible(false);
        }
    }

    @Override
    public final void bindListeners() {
        backButton.clickListener = new XiazqBackClickListener(this);

        instance.keyListener = new XiazqKeyListener(this);

        webView.pageStartListener = new XiazqPageStartListener(this);

        webView.pageFinishListener = new XiazqPageFinishListener(this);

        webView.downloadListener = new XiazqDownloadListener(this);

        webView.progressListener = new XiazqProgressListener(this);

    }

    @Override
    public final LayoutNode createLayout() {
        RootLayout rootLayout = new RootLayout(this);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        contentLayout = new ColumnPanel(this);
        rootLayout.addChild(contentLayout);
            contentLayout.getView().setId(R.id.线性布局2);
            contentLayout.setWidth(-1);
            contentLayout.setOrientation(1);
            contentLayout.setGravity(17);
            contentLayout.setHeight(-1);

            statusText = new ListViewHelper(this);
            contentLayout.addChild(statusText);
                statusText.getView().setId(R.id.列表视图3);
                statusText.setWidth(-2);
                statusText.setHeight(-2);

            messageText = new StyledText(this);
            contentLayout.addChild(messageText);
                messageText.getView().setId(R.id.文本框4);
                messageText.setPadding(10);
                messageText.setText("文本框1");
                messageText.setWidth(-2);
                messageText.setHeight(-2);

            backButton = new ButtonHelper(this);
            rootLayout.addChild(backButton);
                backButton.getView().setId(R.id.按钮1);
                backButton.setWidth(backButton.percentWidth(0.1111));
                backButton.fitImage();
                backButton.setHeight(backButton.percentHeight(0.0578));

            webView = new StyledWebView(this);
            rootLayout.addChild(webView);
                webView.setTop(webView.percentHeight(0.0612));
                webView.getView().setId(R.id.网页显示框5);
                webView.setVisible(false);
                webView.setWidth(-1);
                webView.setHeight(webView.percentHeight(0.93));

        return rootLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void configureWindow() {
        super.configureWindow();
        configureStatusBar();
        configureNavigationBar();
        configureOrientation();
        // Hardware acceleration is enabled on top of the status bar, navigation bar and
        // orientation setup.
        configureHardwareAcceleration();
    }

    /**
     * Walks directoryPath depth-first looking for mod-info.txt, and records whether any .ini file
     * holds "[core]". Each .zip or .rwmod archive it meets is extracted next to it and scanned
     * too. Nothing happens unless modInfoPath equals "无", so modInfoPath must be non-null before
     * the first call. Once a match is recorded, later calls return at once, but the loop that
     * found it still visits its remaining entries.
     */
    public final void scanModDirectory(String directoryPath) {
        if (modInfoPath.equals("无")) {
            if (StringUtil.isDirectory(directoryPath)) {
                String[] contents = StringUtil.listFiles(directoryPath);
                if (contents.length > 0) {
                    for (String entryPath : contents) {
                        if (StringUtil.isDirectory(entryPath)) {
                            scanModDirectory(entryPath);
                        } else {
                            //是文件
                            if (entryPath.endsWith("mod-info.txt")) {
                                modInfoPath = directoryPath;
                            } else if (entryPath.endsWith(".zip") || entryPath.endsWith(".rwmod")) {
                                try {
                                    // The extraction folder is directoryPath followed by the
                                    // archive's name without extension and a slash; a failed unzip
                                    // or an exception skips only that archive.
                                    String extractPath = directoryPath + StringUtil.getNameWithoutExtension(entryPath) + "/";
                                    if (StringUtil.unzip(entryPath, extractPath)) {
                                        scanModDirectory(extractPath);
                                    }
                                } catch (Exception e) {
                                    //此项目解压失败
                                }
                            } else if (entryPath.endsWith(".ini")) {
                                // Once hasCoreIni is true, further .ini files are not read.
                                if (!hasCoreIni) {
                                    //判断是不是核心Mod
                                    String modContent = StringUtil.readFile(entryPath);
                                    if (modContent.contains("[core]")) {
                                        hasCoreIni = true;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes depth-first, children before the folder; an exception quietly ends only the current
     * call, and a parent continues after a nested call fails.
     */
    public final void deleteRecursive(String targetDirectory) {
        try {
            if (StringUtil.isDirectory(targetDirectory)) {
                String[] elements = StringUtil.listFiles(targetDirectory);
                if (elements.length > 0) {
                    for (String childPath : elements) {
                        if (StringUtil.isDirectory(childPath)) {
                            deleteRecursive(childPath);
                        } else {
                            StringUtil.deleteFile(childPath);
                        }
                    }
                }
                StringUtil.deleteFile(targetDirectory);
            } else {
                StringUtil.deleteFile(targetDirectory);
            }
        } catch (Exception e) {
            //删除项目失败
        }
    }
}
