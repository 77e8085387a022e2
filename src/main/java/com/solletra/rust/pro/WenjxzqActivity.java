/*
 * Implements a file browser that lists folder contents with per-type icons, keeps named bookmarks,
 * and copies or deletes files and folders. onInit themes the buttons, binds the shared items list
 * to a TextListAdapter and loads bookmarks into storageTab and bookmarkStore. It then starts
 * WenjxzqLoadTask on a new thread. loadFileList rebuilds items as rows of icon, title and path
 * fields and hands the redraw to WenjxzqRefreshTask on the UI thread. createLayout must come
 * before onInit, and onInit before bindListeners, which attaches a listener to listAdapter.
 */
package com.solletra.rust.pro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;

public class WenjxzqActivity extends BaseActivity {
    //声明布局控件
    public ColumnPanel contentLayout;
    private ListViewHelper headerText;
    private ButtonHelper backButton;
    private ButtonHelper bookmarkButton;
    public ItemList fileList;
    public LinearContainer storageTab;
    private ButtonHelper addButton;

    public StringItemList items = new StringItemList();

    public static WenjxzqActivity instance;
    public boolean showHidden = true;

    public boolean moveMode = false;

    // 从"从文件管理器导入"打开时为 true：点选模组、模组包或地图即导入
    public static boolean importMode = false;

    /**
     * Maps each bookmark name shown in storageTab to its folder path; loadBookmarks clears and
     * refills it.
     */
    public PathMap bookmarkStore;

    public String rootPath = StoragePaths.externalRoot;

    public ConfirmDialog navigator;

    public String currentPath = "";

    public TextListAdapter listAdapter;

    public WenjxzqActivity() {
        bookmarkStore = new PathMap();
        instance = this;
    }

    @Override
    public final void onInit() {
        super.onInit();
        StringUtil.loadVariable(instance, "主题目录");
        String themePath = StringUtil.getStringVariable("主题目录");
        String folderIconPath = QuanjblActivity.resolveThemeFile(themePath, "ui目录", "return.png");
        backButton.setImagePath(folderIconPath);
        String bookmarkIconPath = QuanjblActivity.resolveThemeFile(themePath, "ui目录", "bookmark.png");
        bookmarkButton.setImagePath(bookmarkIconPath);
        String addIconPath = QuanjblActivity.resolveThemeFile(themePath, "ui目录", "add.png");
        addButton.setImagePath(addIconPath);
        //初始化ListView
        listAdapter = new TextListAdapter(items);
        fileList.setAdapter(listAdapter);
        //加载书签
        loadBookmarks();
        new Thread(new WenjxzqLoadTask(this)).start();
    }

    @Override
    public final void bindListeners() {
        backButton.clickListener = new WenjxzqBackClickListener(this);

        instance.keyListener = new WenjxzqKeyListener(this);

        bookmarkButton.clickListener = new WenjxzqBookmarkClickListener(this);

        addButton.clickListener = new WenjxzqAddClickListener(this);

        storageTab.selectListener = new WenjxzqStorageSelectListener(this);

        instance.resultListener = new WenjxzqResultListener(this);

        fileList.itemClickListener = new WenjxzqItemClickListener(this);

        fileList.itemLongClickListener = new WenjxzqItemLongClickListener(this);

        // listAdapter is created in onInit, so this needs onInit to have run.
        listAdapter.itemListener = new WenjxzqAdapterListener(this);
    }

    @Override
    public final LayoutNode createLayout() {
        RootLayout rootLayout = new RootLayout(this);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        contentLayout = new ColumnPanel(this);
        rootLayout.addChild(contentLayout);
            contentLayout.getView().setId(R.id.线性布局4);
            contentLayout.setWidth(-1);
            contentLayout.setOrientation(1);
            contentLayout.setGravity(17);
            contentLayout.setHeight(-1);

            headerText = new ListViewHelper(this);
            contentLayout.addChild(headerText);
                headerText.getView().setId(R.id.列表视图5);
                headerText.setWidth(-2);
                headerText.setHeight(-2);

            backButton = new ButtonHelper(this);
            rootLayout.addChild(backButton);
                backButton.getView().setId(R.id.按钮1);
                backButton.setWidth(backButton.percentWidth(0.1111));
                backButton.fitImage();
                backButton.setHeight(backButton.percentHeight(0.0578));

            storageTab = new LinearContainer(this);
            rootLayout.addChild(storageTab);
                storageTab.setLeft(storageTab.percentWidth(0.1222));
                storageTab.getView().setId(R.id.线性布局7);
                storageTab.setVisible(true);
                storageTab.setWidth(storageTab.percentWidth(0.75));
                // Starts with one entry; loadBookmarks replaces it with the expandable label and
                // the bookmark names.
                storageTab.setItems("{内部存储}");
                storageTab.setHeight(storageTab.percentHeight(0.0578));

            fileList = new ItemList(this);
            rootLayout.addChild(fileList);
                fileList.setTop(fileList.percentHeight(0.0559));
                fileList.getView().setId(R.id.列表框2);
                fileList.setDividerHeight(0);
                fileList.setVisible(false);
                fileList.setWidth(-1);
                // The list starts hidden and has fast scrolling for long folders.
                fileList.enableFastScroll();
                fileList.setHeight(fileList.percentHeight(0.94));

            bookmarkButton = new ButtonHelper(this);
            rootLayout.addChild(bookmarkButton);
                bookmarkButton.setLeft(bookmarkButton.percentWidth(0.8833));
                bookmarkButton.setTop(bookmarkButton.percentHeight(0.0));
                bookmarkButton.getView().setId(R.id.按钮8);
                bookmarkButton.setWidth(bookmarkButton.percentWidth(0.1111));
                bookmarkButton.fitImage();
                bookmarkButton.setHeight(bookmarkButton.percentHeight(0.0578));

            addButton = new ButtonHelper(this);
            rootLayout.addChild(addButton);
                addButton.setLeft(addButton.percentWidth(0.75));
                addButton.setTop(addButton.percentHeight(0.8));
                addButton.getView().setId(R.id.按钮9);
                addButton.setWidth(addButton.percentWidth(0.1111));
                addButton.fitImage();
                addButton.setHeight(addButton.percentHeight(0.0578));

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
    }

    /**
     * The result is what precedes the last segment, e.g. "/x/y/" for "/x/y/z.txt".
     */
    public static String getFileName(String path) {
        String[] split = StringUtil.split(path, "/");
        String oldName = split[split.length - 1];
        // lastIndexOf keeps earlier repeats of the same name intact, e.g. "/a/a" gives "/a/"
        // rather than "/".
        return path.substring(0, path.lastIndexOf(oldName));
    }

    /**
     * Returns the last segment of path after splitting on "/".
     */
    public static String getBaseName(String path) {
        String[] split = StringUtil.split(path, "/");
        return split[split.length - 1];
    }

    /**
     * Copies a file, or a whole folder, into targetFolder and returns whether it succeeded. It
     * returns false without copying when the source already sits directly in targetFolder, and
     * false for an empty folder. limit is the path prefix cut from each child to get its relative
     * path; "" makes it default to sourcePath. createRoot decides whether the top destination
     * folder is created; recursive calls pass false because the loop has already made it.
     */
    public final boolean copyEntry(String sourcePath, String targetFolder, String limit, boolean createRoot) {
        // The trailing slash makes the parent comparison and the file-target concatenation work,
        // e.g. "/t" becomes "/t/".
        if (!targetFolder.endsWith("/")) {
            targetFolder += "/";
        }
        String[] split = StringUtil.split(sourcePath, "/");
        String parentPath = split[split.length - 1];
        // nt is the source's parent folder, e.g. "/s/mods/" for "/s/mods/a"; matching targetFolder
        // means the copy would land on itself, so nothing is copied.
        String nt = sourcePath.substring(0, sourcePath.lastIndexOf(parentPath));
        if (!nt.endsWith("/")) {
            nt += "/";
        }
        
        if (!nt.equals(targetFolder)) {
            if (!StringUtil.isDirectory(sourcePath)) {
                String fileBasePath = getBaseName(sourcePath);
                if (targetFolder.endsWith("/")) {
                    return StringUtil.copyFile(sourcePath, targetFolder + fileBasePath);
                } else {
                    return StringUtil.copyFile(sourcePath, targetFolder + "/" + fileBasePath);
                }
            } else {
                String fileBaseName = getBaseName(sourcePath);
                // The folder keeps its own name under the target: "/s/mods/a" copied into "/t/"
                // becomes "/t/a".
                String actualTarget = targetFolder + fileBaseName;
                if (createRoot && !StringUtil.exists(actualTarget)) {
                    StringUtil.makeDirs(actualTarget);
                }
                if (limit.isEmpty()) {
                    limit = sourcePath;
                }
                if (!StringUtil.isDirectory(sourcePath)) {
                    String segment = sourcePath;
                    String targetName = StringUtil.between(segment + "§结束§", limit, "§结束§");
                    return StringUtil.copyFile(sourcePath, actualTarget + targetName + fileBaseName);
                } else {
                    String[] childList = StringUtil.listFiles(sourcePath);
                    if (childList.length > 0) {
                        boolean ok = false;
                        for (String childSource : childList) {
                            // The end marker is appended so the child path always has a closing
                            // delimiter. The text from limit up to that marker is the child's path
                            // relative to the copied folder, e.g. child "/s/mods/a/f.txt" with
                            // limit "/s/mods/a" maps to "/t/a/f.txt".
                            String targetName = StringUtil.between(childSource + "§结束§", limit, "§结束§");
                            String nextTarget = actualTarget + targetName;
                            if (StringUtil.isDirectory(childSource)) {
                                if (!StringUtil.exists(nextTarget)) {
                                    StringUtil.makeDirs(nextTarget);
                                }
                                // The subfolder is copied with actualTarget as its target, so it
                                // lands at actualTarget plus its own name, the folder just created
                                // as nextTarget; limit resets to that subfolder.
                                ok = copyEntry(childSource, actualTarget, "", false);
                                continue;
                            }
                            // ok is overwritten by each child, so the value returned reflects only
                            // the last child handled.
                            ok = StringUtil.copyFile(childSource, nextTarget);
                        }
                        return ok;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Rebuilds storageTab and bookmarkStore from bookmark.ini in the app's files folder, writing a
     * default file with two entries when none exists. Each line has the form 名称§name§路径§path§;
     * lines not starting with 名称§ are skipped. Every other line adds its name to storageTab and
     * maps that name to its path. When this package's version name contains "Beta", the version
     * name is added as one more entry pointing at the app's data folder.
     */
    public final void loadBookmarks() {
        bookmarkStore.clear();
        storageTab.clearItems();
        // This fixed label is always added ahead of the bookmark names.
        storageTab.addItem("内部存储(点击展开书签)");
        //加载书签
        String f = instance.getFilesDir().getAbsolutePath() + "/bookmark.ini";
        String rawData;
        if (StringUtil.exists(f)) {
            rawData = StringUtil.readFile(f);
        } else {
            rawData = "名称§QQ文件§路径§" + StoragePaths.externalRoot + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv§\n名称§铁锈战争§路径§" + StoragePaths.externalRoot + "/rustedWarfare§";

            // The defaults are written back, so later runs read them from the file.
            StringUtil.writeFile(f, rawData);
        }
        String[] bookmarkList = StringUtil.split(rawData, "\n");
        if (bookmarkList.length > 0) {
            for (String bookmarkItem : bookmarkList) {
                if (bookmarkItem.startsWith("名称§")) {
                    String bookmarkName = StringUtil.between(bookmarkItem, "名称§", "§");
                    String bookmarkPath = StringUtil.between(bookmarkItem, "路径§", "§");
                    storageTab.addItem(bookmarkName);

                    bookmarkStore.put(bookmarkName, bookmarkPath);
                }
            }
        }
        String mcPackageName = StringUtil.getVersionName(instance, instance.getPackageName());
        if (mcPackageName.contains("Beta")) {
            storageTab.addItem(mcPackageName);
            bookmarkStore.put(mcPackageName, "/data/user/0/" + instance.getPackageName());
        }
    }

    /**
     * Clears items and refills it with one row per entry of targetFolder, each in the form
     * 图标§icon§标题§name§路径§path§, then posts WenjxzqRefreshTask to the UI thread. Any folder other
     * than the external storage root gets a leading "返回上级" row whose path is the literal Return.
     * Widgets are touched only through the posted task, so this method can run off the UI thread.
     */
    public final void loadFileList(String targetFolder) {
        //清除原列表项
        items.clear();

        StringUtil.loadVariable(instance, "主题目录");
        // This local rootPath holds the theme directory and shadows the field of the same name,
        // which holds the storage root.
        String rootPath = StringUtil.getStringVariable("主题目录");
        String itemIcon = "";

        // The root, with or without a trailing slash, gets no return row.
        if (!targetFolder.equals(StoragePaths.externalRoot) && !targetFolder.equals(StoragePaths.externalRoot + "/")) {
            itemIcon = QuanjblActivity.resolveThemeFile(rootPath, "ui目录", "folder.png");

            items.add("图标§" + itemIcon + "§标题§返回上级§路径§Return§");
        }

        String[] elements;
        try {
            // If the sorted listing throws, the unsorted listing is used instead.
            elements = StringUtil.listFilesSorted(targetFolder, 1, true);
        } catch (Exception e) {
            elements = StringUtil.listFiles(targetFolder);
        }

        if (elements.length > 0) {

            for (String fullPath : elements) {
                if (StringUtil.isDirectory(fullPath)) {
                    String[] segments = StringUtil.split(fullPath, "/");
                    String name = segments[segments.length - 1];
                    itemIcon = QuanjblActivity.resolveThemeFile(rootPath, "ui目录", "folder.png");

                    items.add("图标§" + itemIcon + "§标题§" + name + "§路径§" + fullPath + "§");
                } else {
                    //文件
                    String[] segments = StringUtil.split(fullPath, "/");
                    String name = segments[segments.length - 1];
                    itemIcon = QuanjblActivity.resolveThemeFile(rootPath, "ui目录", "file.png");

                    try {
                        String extension = StringUtil.getExtension(fullPath);
                        if (extension.equals("png") || extension.equals("jpg")) {
                            int w = StringUtil.getImageWidth(instance, fullPath);
                            int h = StringUtil.getImageHeight(instance, fullPath);
                            // Images up to 512 pixels on both sides are their own icon; larger
                            // ones get a scaled copy in the cache folder.
                            if (w <= 512 && h <= 512) {
                                itemIcon = fullPath;
                            } else {
                                itemIcon = instance.getCacheDir().getAbsolutePath() + "/file_icon/";
                                if (!StringUtil.exists(itemIcon)) {
                                    StringUtil.makeDirs(itemIcon);
                                }
                                // The cache name adds the hex hash of the full path, so same-named
                                // images in different folders get separate icons; an existing
                                // cached file is reused without decoding again.
                                itemIcon += "" + StringUtil.getNameWithoutExtension(fullPath) + Integer.toHexString(fullPath.hashCode()) + "_icon." + StringUtil.getExtension(fullPath);
                                if (!StringUtil.exists(itemIcon)) {
                                    BitmapFactory.Options opts = new BitmapFactory.Options();
                                    // The first decode only reads the size into opts, so the
                                    // sample size can be chosen before any pixels are loaded.
                                    opts.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(fullPath, opts);
                                    opts.inJustDecodeBounds = false;
                                    // Sampling uses the height alone, with integer division: a
                                    // 2000-pixel-high image gives 3. One under 512 high, possible
                                    // when only its width exceeds 512, gives 0, which is raised to
                                    // 1.
                                    int re = opts.outHeight / 512;
                                    if (re <= 0) {
                                        re = 1;
                                    }
                                    opts.inSampleSize = re;
                                    // If decoding returns null, the calls below throw, and the
                                    // outer catch falls back to the plain file icon.
                                    Bitmap iconBmp = BitmapFactory.decodeFile(fullPath, opts);
                                    iconBmp.getWidth();
                                    iconBmp.getHeight();
                                    File cFile = new File(itemIcon);
                                    try {
                                        FileOutputStream out = new FileOutputStream(cFile);
                                        // The icon is always written as JPEG at quality 100, even
                                        // for PNG sources, under a name that keeps the source
                                        // extension.
                                        if (iconBmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                                            out.flush();
                                            out.close();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // If no cache file was produced, the full-size image is used
                                    // as the icon.
                                    if (!StringUtil.exists(itemIcon)) {
                                        itemIcon = fullPath;
                                    }
                                }
                            }
                        } else if (extension.equals("zip") || extension.equals("rwmod")) {
                            itemIcon = QuanjblActivity.resolveThemeFile(rootPath, "ui目录", "archiver.png");

                        } else if (extension.equals("ogg") || extension.equals("wav")) {
                            itemIcon = QuanjblActivity.resolveThemeFile(rootPath, "ui目录", "audio.png");

                        }
                    } catch (Exception e) {
                        itemIcon = QuanjblActivity.resolveThemeFile(rootPath, "ui目录", "file.png");

                    }


                    items.add("图标§" + itemIcon + "§标题§" + name + "§路径§" + fullPath + "§");
                }
            }
        }
        // Posting the refresh keeps list updates on the UI thread after items has been rebuilt.
        runOnUiThread(new WenjxzqRefreshTask(this));
    }

    /**
     * Deletes a file, or a folder depth-first, deleting children before the folder itself so it is
     * empty when its own delete runs. Any exception silently ends the current call. A nested call
     * catches its own failure, so its parent goes on with the remaining children.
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

    /**
     * Builds a full-size container holding one list and registers both under the keys 自适应布局1 and
     * 弹窗列表框. Callers get these views from the returned registry by those names, since no field
     * holds them.
     */
    public final ViewRegistry createPopupLayout() {
        ViewRegistry registry = new ViewRegistry();
        RootLayout linear4 = new RootLayout(this);
        registry.register("自适应布局1", linear4);
            linear4.getView().setId(R.id.自适应布局1);
            linear4.setWidth(-1);
            linear4.setHeight(-1);

            ItemList listView = new ItemList(this);
            registry.register("弹窗列表框", listView);
            linear4.addChild(listView);
                listView.getView().setId(R.id.弹窗列表框);
                listView.setWidth(-1);
                listView.setHeight(-2);


        return registry;
    }
}
