/*
 * Lists a mod's units by walking its folder tree for .ini files, turning each one into a
 * §-delimited record in entries and tallying unit kinds. initViews applies the theme to the
 * buttons and the status font, builds the adapter over entries, then starts LoadUnitsRunnable on a
 * new thread. loadThemesRecursively and searchThemes do the walking and hand progress and
 * completion back to the UI through runOnUiThread. Both walks share the counters, entries and
 * nameList, and both call resolveImagePath, which reads a unit's [graphics] section and picks a
 * preview image, cropping multi-frame sheets into a cached PNG. The static instance, set by the
 * constructor, is the context that the static helper and the walks use for stored values and the
 * cache directory.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

/**
 * {@link DanwbjActivity} 单位查看界面
 */
public class DanwbjActivity extends BaseActivity {
    public ColumnPanel contentLayout;
    public ListViewHelper progressView;
    public StyledText statusText;
    public ItemList searchField;
    public CodeEditorView filterInput;
    private ButtonHelper backButton;
    public ButtonHelper reloadButton;
    private ButtonHelper searchButton;
    private ButtonHelper fileManagerButton;
    private ButtonHelper statisticsButton;
    public TextListAdapter adapter;
    /**
     * One record per listed unit, laid out as 路径§path§名称§name§显示名称§display
     * name§归属于§folder§图片路径§image path§; initViews builds the adapter over this list.
     */
    public StringItemList entries = new StringItemList();
    public PopupDialog header;
    /**
     * Gets the value of every name: key read by either walk, including files that a search then
     * filters out.
     */
    public StringItemList nameList = new StringItemList();

    /**
     * In loadThemesRecursively this counts every .ini file reached, even one whose reading later
     * throws; in searchThemes it counts only matches that finished processing. Neither walk resets
     * this or the kind counters before adding.
     */
    public  int totalCount = 0;
    /**
     * Kind tallies: each unit adds to at most one, tested in the order building, builder, bio,
     * bug, so a file with both isBuilding:true and isBug:true counts only as a building.
     */
    public  int bugCount = 0;
    public int bioCount = 0;
    public int buildingCount = 0;
    public int builderCount = 0;
    public boolean loaded = false;
    public boolean enabled = true;

    public int selectedIndex = 0;
    /**
     * Overwritten by every constructor call, so it refers to the newest DanwbjActivity; the static
     * resolveImagePath relies on it for stored values and the cache directory.
     */
    public static DanwbjActivity instance;
    public DanwbjActivity() {
        instance = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final void initViews() {
        super.initViews();

        // The theme folder value is loaded into StringUtil's store before getValue reads it; every
        // image below is resolved from that folder.
        StringUtil.loadValue(DanwbjActivity.instance, "主题目录");
        String mainPath = StringUtil.getValue("主题目录");
        // The theme font is applied only above API 25 (Android 7.1); on older systems the status
        // text keeps its default typeface.
        if (Build.VERSION.SDK_INT>25){
            String rootPath = QuanjblActivity.resolveThemeFile(mainPath, "字体路径", "");
            statusText.setFont(rootPath);
        }
        backButton.setImage(QuanjblActivity.resolveThemeFile(mainPath, "ui目录", "return.png"));
        reloadButton.setImage(QuanjblActivity.resolveThemeFile(mainPath, "ui目录", "reload.png"));
        statisticsButton.setImage(QuanjblActivity.resolveThemeFile(mainPath, "ui目录", "statistics.png"));
        searchButton.setImage(QuanjblActivity.resolveThemeFile(mainPath, "ui目录", "search.png"));
        fileManagerButton.setImage(QuanjblActivity.resolveThemeFile(mainPath, "ui目录", "file_manager.png"));

        adapter = new TextListAdapter(entries);

        // The load runs off the UI thread; the walk methods post their UI changes back through
        // runOnUiThread.
        new Thread(new LoadUnitsRunnable(this)).start();

    }
    
    /**
     * Starts a CountdownTimer built with 100 and 500, then sets a RefreshTimerTask carrying delay
     * as its listener.
     */
    public final void scheduleRefresh(int delay) {
        final CountdownTimer handler = new CountdownTimer(100, 500);
        handler.start();
        handler.listener = new RefreshTimerTask(this, delay);
    }
    /**
     * Deletes a file, or a folder after emptying it depth first: subfolders recurse, files are
     * deleted directly, and the folder itself goes last. An empty folder skips the loop and is
     * deleted at once. Each recursive call has its own catch, so an exception ends only the call
     * where it is thrown, and the caller gets no result or error either way.
     */
    public final void deleteRecursively(String filePath) {
        try {
            if (StringUtil.isDirectory(filePath)) {
                String[] subFiles = StringUtil.listFiles(filePath);
                if (subFiles.length > 0) {
                    for (String subFile : subFiles) {
                        if (StringUtil.isDirectory(subFile)) {
                            deleteRecursively(subFile);
                        } else {
                            StringUtil.delete(subFile);
                        }
                    }
                }
                StringUtil.delete(filePath);
            } else {
                StringUtil.delete(filePath);
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Returns the preview image for one unit: rootPath is the folder holding its .ini, content is
     * the file text, and filePath keys the cached crop (both callers pass the unit name). The
     * theme's photo.png is returned whenever no usable image is found.
     */
    private static String resolveImagePath(String rootPath, String content, String filePath) {
        StringUtil.loadValue(DanwbjActivity.instance, "主题目录");
        String mainPath = StringUtil.getValue("主题目录");
        String imagePath = QuanjblActivity.resolveThemeFile(mainPath, "ui目录", "photo.png");
        
        // Both markers must be present; otherwise the photo.png path set above is returned.
        if (content.contains("image:") && content.contains("[graphics]")) {
            // The appended sentinel section guarantees that a later "\n[" exists, so a [graphics]
            // section that is last in the file is still captured. The added "\n" ends its last line.
            String str = StringUtil.substringBetween(content+"\n[结束]","[graphics]","\n[") + "\n";
            String[] ts = StringUtil.split(str, "\n");
            // 解析图像名称
            String imageName = "无名称";
            if (ts.length>0) {
                // Every image: line is visited, so when several are present the last one wins; the
                // value is everything after image: with leading spaces removed. With no image:
                // line the placeholder name stays and falls through to the existence check below.
                for (String ts2 : ts) {
                    if (ts2.startsWith("image:")) {
                        imageName = StringUtil.substringBetween(ts2+"[结束]","image:","[结束]");
                        if (imageName.startsWith(" ")) {
                            imageName = StringUtil.trimStart(imageName);
                        }
                    }
                }
            }
            // NONE turns the image off, and a SHARED: reference also gets photo.png instead of a
            // file lookup.
            if (!imageName.equals("NONE")) {
                if (imageName.startsWith("SHARED:")) {
                    imagePath = QuanjblActivity.resolveThemeFile(mainPath, "ui目录", "photo.png");
                } else if (imageName.startsWith("ROOT:")) {
                    // ROOT: names are relative to the mod root, and a slash is inserted only when
                    // the rest lacks one: with root /m, both ROOT:gfx/a.png and ROOT:/gfx/a.png
                    // become /m/gfx/a.png. Backslashes are then turned into forward slashes.
                    String rootPathName = StringUtil.substringBetween(imageName+"[结束]","ROOT:","[结束]");
                    if (rootPathName.startsWith("/")) {
                        imagePath = StringUtil.replace(imageName, "ROOT:", QuanjblActivity.modRootPath);
                    } else {
                        imagePath = StringUtil.replace(imageName, "ROOT:", QuanjblActivity.modRootPath + "/");
                    }
                    imagePath = StringUtil.replace(imagePath, "\\", "/");
                } else {
                    // Any other name is taken relative to the unit's own folder.
                    imagePath = rootPath + "/" + imageName;
                }
                // 检查图像文件是否存在
                if (!StringUtil.isDirectory(imagePath)) {
                    if (StringUtil.exists(imagePath)) {
                        // 处理 total_frames
                        if (str.contains("total_frames:")) {
                            // The value runs to the end of its line, which the "\n" appended to
                            // str guarantees for the section's last line; a leading space is
                            // dropped by keeping what follows the first space.
                            String totalFramesStr = StringUtil.substringBetween(str,"total_frames:","\n");
                            if (totalFramesStr.startsWith(" ")) {
                                totalFramesStr = StringUtil.substringBetween(totalFramesStr+"[结束]"," ","[结束]");
                            }
                            int totalFrames = StringUtil.toInt(totalFramesStr);
                            // Only a strip of several frames is cropped: an image 256 pixels wide
                            // with total_frames: 4 gives a 64-pixel frame at the full image
                            // height.
                            if (totalFrames > 1) {
                                // The cache file is named from the mod name and the filePath
                                // argument, so calls with the same unit name in one mod share one
                                // cached file.
                                String outputPath = DanwbjActivity.instance.getCacheDir().getAbsolutePath() + "/image/" + QuanjblActivity.modName + "/" + QuanjblActivity.modName + "_" + filePath + ".png";
                                // Once the cache file exists it is returned directly; the crop
                                // runs only on the first call.
                                if (!StringUtil.exists(outputPath)) {
                                    byte[] bitmapData = StringUtil.readImageBytes(DanwbjActivity.instance, imagePath);
                                    // Integer division drops any remainder, so a 250-pixel strip
                                    // with 4 frames gives 62-pixel frames.
                                    int frameWidth = StringUtil.getImageWidth(DanwbjActivity.instance, imagePath) / totalFrames;
                                    int frameHeight = StringUtil.getImageHeight(DanwbjActivity.instance, imagePath);
                                    // If cropping or writing throws, imagePath stays on the full
                                    // source image, and that path is returned.
                                    try {
                                        byte[] croppedBitmap = StringUtil.cropImage(bitmapData, frameWidth, frameHeight);
                                        String outputDir = DanwbjActivity.instance.getCacheDir().getAbsolutePath() + "/image/" + QuanjblActivity.modName + "/";
                                        // The per-mod cache folder is created on first use, before
                                        // the write.
                                        if (!StringUtil.exists(outputDir)) {
                                            StringUtil.createDirectory(outputDir);
                                        }
                                        StringUtil.writeBytes(outputPath, croppedBitmap);
                                        imagePath = outputPath;
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    imagePath = outputPath;
                                }
                            }
                        }
                        // 处理 frame_width 和 frame_height
                        else if (str.contains("frame_width:") || str.contains("frame_height:")) {
                            int frameWidth;
                            int frameHeight;
                            if (str.contains("frame_width:")) {
                                String frameWidthStr = StringUtil.substringBetween(str,"frame_width:","\n").trim();
                                frameWidth = StringUtil.toInt(frameWidthStr);
                            } else {
                                frameWidth = StringUtil.getImageWidth(DanwbjActivity.instance, imagePath);
                            }
                            if (str.contains("frame_height:")) {
                                String frameHeightStr = StringUtil.substringBetween(str,"frame_height:","\n").trim();
                                frameHeight = StringUtil.toInt(frameHeightStr);
                            } else {
                                frameHeight = StringUtil.getImageHeight(DanwbjActivity.instance, imagePath);
                            }
                            // Same cache path and reuse rule as the total_frames branch, so a unit
                            // keeps whichever crop was cached first.
                            String outputPath = DanwbjActivity.instance.getCacheDir().getAbsolutePath() + "/image/" + QuanjblActivity.modName + "/" + QuanjblActivity.modName + "_" + filePath + ".png";
                            if (!StringUtil.exists(outputPath)) {
                                byte[] bitmapData = StringUtil.readImageBytes(DanwbjActivity.instance, imagePath);
                                try {
                                    byte[] croppedBitmap = StringUtil.cropImage(bitmapData, frameWidth, frameHeight);
                                    String outputDir = DanwbjActivity.instance.getCacheDir().getAbsolutePath() + "/image/" + QuanjblActivity.modName + "/";
                                    if (!StringUtil.exists(outputDir)) {
                                        StringUtil.createDirectory(outputDir);
                                    }
                                    StringUtil.writeBytes(outputPath, croppedBitmap);
                                    imagePath = outputPath;
                                } catch (Exception ignored) {
                                }
                            } else {
                                imagePath = outputPath;
                            }
                        }
                    } else {
                        imagePath = QuanjblActivity.resolveThemeFile(mainPath, "ui目录", "photo.png");
                    }
                } else {
                    imagePath = QuanjblActivity.resolveThemeFile(mainPath, "ui目录", "photo.png");
                }
            } else {
                imagePath = QuanjblActivity.resolveThemeFile(mainPath, "ui目录", "photo.png");
            }
        }
        return imagePath;
    }
    /**
     * Walks directoryPath depth first and adds a record only for .ini units whose name or display
     * name contains searchText. String.contains is case-sensitive, and an empty searchText matches
     * every unit. Records and counters are appended to what is already there.
     */
    public final void searchThemes(String directoryPath, String searchText) {
        try {
            String data;
            String name;
            String displayName;
            String filePath;

            // A path that is not a folder posts SearchFailedRunnable; recursive calls pass only
            // entries that were folders when listed.
            if (StringUtil.isDirectory(directoryPath)) {
                String[] subFiles = StringUtil.listFiles(directoryPath);
                for (String subFile : subFiles) {
                    if (StringUtil.isDirectory(subFile)) {
                        searchThemes(subFile, searchText);
                    } else {
                        // A failure while reading or parsing one file skips only that file; the
                        // walk goes on with its siblings.
                        try {
                            String extension = StringUtil.getExtension(subFile);
                            // Only files whose extension equals ini are read; everything else in
                            // the tree is ignored.
                            if (!extension.isEmpty() && extension.equals("ini")) {
                                filePath = subFile;
                                data = StringUtil.readText(filePath);
                                // The file name is the default unit name, and a name: key replaces
                                // it.
                                name = StringUtil.getFileName(filePath);
                                StringUtil.loadValue(DanwbjActivity.instance, "主题目录");
                                QuanjblActivity.resolveThemeFile(StringUtil.getValue("主题目录"), "ui目录", "photo.png");
                                // The key must follow a newline, so a name: on the very first line
                                // of the file is not seen and the file name stays; the value ends
                                // at the next newline and is trimmed.
                                if (data.contains("\nname:")) {
                                    name = StringUtil.substringBetween(data, "\nname:", "\n").trim();
                                    // Added before the search filter is applied, so non-matching
                                    // units are listed here too.
                                    nameList.add(name);
                                }
                                displayName = data.contains("\ndisplayText:") ? StringUtil.substringBetween(data, "\ndisplayText:", "\n").trim() : name;
                                if (name.contains(searchText) || displayName.contains(searchText)) {
                                    String imagePath = resolveImagePath(directoryPath, data, name);
                                    // Flags count only in these two spellings; isBuilding:  true
                                    // with two spaces, or True, leaves the unit in no kind.
                                    if (data.contains("isBuilding:true") || data.contains("isBuilding: true")) {
                                        buildingCount++;
                                    } else if (data.contains("isBuilder:true") || data.contains("isBuilder: true")) {
                                        builderCount++;
                                    } else if (data.contains("isBio:true") || data.contains("isBio: true")) {
                                        bioCount++;
                                    } else if (data.contains("isBug:true") || data.contains("isBug: true")) {
                                        bugCount++;
                                    }
                                    totalCount++;
                                    // Same record layout as in loadThemesRecursively, written here
                                    // only for matching units.
                                    entries.add("路径§" + filePath + "§名称§" + name + "§显示名称§" + displayName + "§归属于§" + directoryPath + "§图片路径§" + imagePath + "§");
                                }
                            }
                        } catch (Exception e) {
                            
                        }
                    }
                }
                // Posted once, by the call on the mod root, after every subdirectory is done.
                if (directoryPath.equals(QuanjblActivity.modRootPath)) runOnUiThread(new SearchFinishedRunnable(this));
            } else {
                runOnUiThread(new SearchFailedRunnable(this));
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Same depth-first walk as searchThemes without a filter, so every readable .ini unit becomes
     * a record; it also reports progress once per file.
     */
    public final void loadThemesRecursively(String directoryPath) {
        try {
            String data;
            String name;
            String displayName;
            String filePath;

            if (StringUtil.isDirectory(directoryPath)) {
                String[] subFiles = StringUtil.listFiles(directoryPath);
                // An empty folder adds nothing, but if it is the mod root it still posts
                // LoadFinishedRunnable.
                if (subFiles.length > 0) {
                    for (String subFile : subFiles) {
                        if (StringUtil.isDirectory(subFile)) {
                            loadThemesRecursively(subFile);
                        } else {
                            try {
                                String extension = StringUtil.getExtension(subFile);
                                if (extension.equals("ini")) {
                                    if (!extension.isEmpty()) {
                                        // Counted and reported before the file is read, so the
                                        // progress shown includes files whose parsing later fails
                                        // and which never reach entries.
                                        totalCount++;
                                        runOnUiThread(new LoadProgressRunnable(this));
                                        filePath = subFile;
                                        data = StringUtil.readText(filePath);
                                        name = StringUtil.getFileName(filePath);
                                        StringUtil.loadValue(DanwbjActivity.instance, "主题目录");
                                        QuanjblActivity.resolveThemeFile(StringUtil.getValue("主题目录"), "ui目录", "photo.png");
                                        if (data.contains("\nname:")) {
                                            name = StringUtil.substringBetween(data, "\nname:", "\n").trim();
                                            nameList.add(name);
                                        }
                                        displayName = data.contains("\ndisplayText:") ? StringUtil.substringBetween(data, "\ndisplayText:", "\n").trim() : name;
                                        // The folder passed in is the one holding this .ini, so
                                        // relative image names resolve next to it.
                                        String imagePath = resolveImagePath(directoryPath, data, name);
                                        if (data.contains("isBuilding:true") || data.contains("isBuilding: true")) {
                                            buildingCount++;
                                        } else if (data.contains("isBuilder:true") || data.contains("isBuilder: true")) {
                                            builderCount++;
                                        } else if (data.contains("isBio:true") || data.contains("isBio: true")) {
                                            bioCount++;
                                        } else if (data.contains("isBug:true") || data.contains("isBug: true")) {
                                            bugCount++;
                                        }
                                        entries.add("路径§" + filePath + "§名称§" + name + "§显示名称§" + displayName + "§归属于§" + directoryPath + "§图片路径§" + imagePath + "§");
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                // As in searchThemes, this is posted once, when the whole mod root is done.
                if (directoryPath.equals(QuanjblActivity.modRootPath)) runOnUiThread(new LoadFinishedRunnable(this));
            } else {
                // Posted when the starting path is not a folder.
                runOnUiThread(new LoadFailedRunnable(this));
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Reads adapter, which initViews creates; if this ran before initViews, adapter would still be
     * null. Every handler is built with this activity.
     */
    @Override
    public final void bindListeners() {
    	instance.backKeyListener = new BackKeyListener(this);
        fileManagerButton.clickListener = new FileManagerClickListener(this);
        instance.resumeListener = new ResumeListener(this);
        reloadButton.clickListener = new ReloadClickListener(this);
        searchButton.clickListener = new SearchClickListener(this);
        backButton.clickListener = new BackClickListener(this);
        statisticsButton.clickListener = new StatisticsClickListener(this);
        adapter.itemListener = new UnitItemListener(this);
        searchField.itemClickListener = new UnitClickListener(this);
        searchField.itemLongClickListener = new UnitLongClickListener(this);
    }

    /**
     * Builds the view tree in code: a full-size root holds a centered column with the progress
     * view and status text, a row of icon buttons along the top, the filter field, the unit list
     * below them, and a file manager button placed lower down. The sizes -1 and -2 are Android's
     * match-parent and wrap-content.
     */
    @Override
    public final LayoutNode createLayout() {
        RootLayout rootLayout = new RootLayout(this);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        // ContentLayout
        contentLayout = new ColumnPanel(this);
        rootLayout.addChild(contentLayout);
        contentLayout.getView().setId(10);
        contentLayout.setWidth(-1);
        contentLayout.setOrientation(1); // vertical
        // 17 is Android's Gravity.CENTER, so the progress view and status text sit in the middle
        // of the screen.
        contentLayout.setGravity(17);
        contentLayout.setHeight(-1);

        // ProgressView
        progressView = new ListViewHelper(this);
        contentLayout.addChild(progressView);
        progressView.getView().setId(11);
        progressView.setWidth(-2);
        progressView.setHeight(-2);

        // StatusText
        statusText = new StyledText(this);
        contentLayout.addChild(statusText);
        statusText.getView().setId(14);
        statusText.setTextSize(10);
        statusText.setText("加载单位...");
        statusText.setBold(true);
        statusText.setWidth(-2);
        statusText.setHeight(-2);

        // ReturnButton
        backButton = new ButtonHelper(this);
        rootLayout.addChild(backButton);
        backButton.getView().setId(1);
        // Every button gets widthPercent(0.1111) and heightPercent(0.0578); with no setX, the back
        // button stays at the left edge.
        backButton.setWidth(backButton.widthPercent(0.1111));
        backButton.scaleImage();
        backButton.setHeight(backButton.heightPercent(0.0578));

        // StatisticsButton
        statisticsButton = new ButtonHelper(this);
        rootLayout.addChild(statisticsButton);
        statisticsButton.setX(statisticsButton.widthPercent(0.88));
        statisticsButton.getView().setId(2);
        statisticsButton.setWidth(statisticsButton.widthPercent(0.1111));
        statisticsButton.scaleImage();
        statisticsButton.setHeight(statisticsButton.heightPercent(0.0578));

        // ReloadButton
        reloadButton = new ButtonHelper(this);
        rootLayout.addChild(reloadButton);
        reloadButton.setX(reloadButton.widthPercent(0.6583));
        reloadButton.getView().setId(15);
        reloadButton.setWidth(reloadButton.widthPercent(0.1111));
        reloadButton.scaleImage();
        reloadButton.setHeight(reloadButton.heightPercent(0.0578));

        // SearchButton
        searchButton = new ButtonHelper(this);
        rootLayout.addChild(searchButton);
        searchButton.setX(searchButton.widthPercent(0.7741));
        searchButton.getView().setId(8);
        searchButton.setWidth(searchButton.widthPercent(0.1111));
        searchButton.scaleImage();
        searchButton.setHeight(searchButton.heightPercent(0.0578));

        // SearchField
        searchField = new ItemList(this);
        rootLayout.addChild(searchField);
        // The list starts at 0.0597 of the height, just under the 0.0578-high buttons, and with
        // height 0.93 it reaches 0.9897.
        searchField.setY(searchField.heightPercent(0.0597));
        searchField.getView().setId(9);
        searchField.setDividerHeight(0);
        searchField.setScrollBarEnabled(false);
        searchField.setWidth(-1);
        searchField.initList();
        searchField.setHeight(searchField.heightPercent(0.93));

        // FilterInput
        filterInput = new CodeEditorView(this);
        rootLayout.addChild(filterInput);
        filterInput.setX(filterInput.widthPercent(0.12));
        filterInput.getView().setId(13);
        filterInput.getView().setSingleLine(true);
        filterInput.setBorderVisible(false);
        // The field runs from 0.12 to 0.12 + 0.5383 = 0.6583, exactly where the reload button's x
        // begins.
        filterInput.setWidth(filterInput.widthPercent(0.5383));
        filterInput.setHint("留空还原全部");
        filterInput.setHeight(-2);

        // FileManagerButton
        fileManagerButton = new ButtonHelper(this);
        rootLayout.addChild(fileManagerButton);
        // Placed at 0.75 across and 0.8 down, so it sits within the list's area instead of in the
        // top row.
        fileManagerButton.setX(fileManagerButton.widthPercent(0.75));
        fileManagerButton.setY(fileManagerButton.heightPercent(0.8));
        fileManagerButton.getView().setId(16);
        fileManagerButton.setWidth(fileManagerButton.widthPercent(0.1111));
        fileManagerButton.scaleImage();
        fileManagerButton.setHeight(fileManagerButton.heightPercent(0.0578));

        return rootLayout;
    }

    @Override
    public final void refreshAll() {
        super.refreshAll();
        refreshBackground();
        refreshFont();
        refreshColors();
    }
}
