/*
 * Provides the screen for managing one mod whose folder is QuanjblActivity.modPath. The screen has
 * a back button, the mod's icon and name, and a list of actions. buildLayout creates the widgets,
 * setupViews applies the theme and fills the list, and bindListeners attaches handler objects that
 * call back into this activity. The file also holds recursive helpers that walk the mod folder.
 * They toggle the dont_load flag in .ini files, copy bundled .tmx maps into the game's map folder,
 * check files against the hashes in sign.rust, and delete whole trees.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class DanwActivity extends BaseActivity{
    /**
     * Number of modified or deleted files found by the latest verifySignature run; it is reset to
     * zero at the start of each run.
     */
    private int changedCount = 0;
    /**
     * Accumulated report text for verifySignature, with one entry per changed file and a blank
     * line between entries.
     */
    private String changeReport = "";
    /**
     * Set in the constructor, so it always points at the most recently constructed instance of
     * this screen.
     */
    public static DanwActivity instance;
    /**
     * Built once when the object is created, so QuanjblActivity.modPath must already hold the
     * mod's folder before this activity is constructed. Whether this file exists decides whether
     * the first menu entry reads enable or disable.
     */
    public String disableFlagPath = QuanjblActivity.modPath + "/disable.rust";
    /**
     * Counts every successful .tmx copy across all importMaps calls, because importMaps itself
     * never resets it.
     */
    public int mapCount = 0;
    public StyledText nameLabel;
    private RootLayout rootLayout;
    private ButtonHelper backButton;
    public ButtonHelper fileButton;
    private ItemList listView;
    private TextListAdapter listAdapter;
    public StringItemList menuItems = new StringItemList();
    public ConfirmDialog titleBar;

    public DanwActivity() {
        instance = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        // Loads the stored theme directory setting before reading it, so getSetting on the next
        // line sees the current value.
        StringUtil.loadSetting(instance, "主题目录");
        String danwmurge = StringUtil.getSetting(
                "主题目录");
        // Resolves return.png inside the theme's ui directory setting and uses it as the back
        // button image.
        String uimurge = QuanjblActivity.resolveThemeFile(danwmurge, "ui目录", "return.png");
        backButton.setImage(uimurge);
        // The theme font is applied only on SDK 26 and above; older devices keep the default font.
        if (Build.VERSION.SDK_INT > 25) {
            nameLabel.setFont(QuanjblActivity.resolveThemeFile(danwmurge, "字体路径",
                    ""));
        }
        nameLabel.setText(QuanjblActivity.modName);
        fileButton.setImage(QuanjblActivity.modIconPath);
        // The adapter must exist before loadMenuItems, which notifies it of changes. It must also
        // exist before bindListeners, which assigns its listener.
        listAdapter = new TextListAdapter(menuItems);
        listView.setAdapter(listAdapter);
        loadMenuItems();
    }

    public final void verifySignature(String folderPath) {
        //读取sign.rust,并验证本目录下是否被修改
        changedCount = 0;
        changeReport = "";
        // Normalising the trailing slash lets the relative paths from sign.rust be appended
        // directly.
        if (!folderPath.endsWith("/")) {
            folderPath += "/";
        }
        String signPath = folderPath + "sign.rust";
        if (StringUtil.exists(signPath)) {
            String content = StringUtil.readFile(signPath);
            // 使用换行符作为文件/目录之间的分隔符
            String[] parts = StringUtil.split(content, "\n");
            if (parts.length > 0) {
                for (String part : parts) {
                    String mntp = StringUtil.between(part, "P:", "V:");
                    String fpath = folderPath + mntp;
                    if (StringUtil.exists(fpath)) {
                        // The sentinel marker appended to the line gives between an end point, so
                        // it returns everything after "V:" up to the end of the line.
                        String contentc = StringUtil.between(part + "§结束§", "V:", "§结束§");
                        String hash = StringUtil.getFileHash(fpath);
                        if (!hash.equals(contentc)) {
                            if (changeReport.isEmpty()) {
                                changeReport = "文件:" + fpath + "被修改。";
                            } else {
                                changeReport += "\n\n文件:" + fpath + "被修改。";
                            }
                            changedCount += 1;
                        }
                    } else {
                        if (changeReport.isEmpty()) {
                            changeReport = "文件:" + fpath + "被删除。";
                        } else {
                            changeReport += "\n\n文件:" + fpath + "被删除。";
                        }
                        changedCount += 1;
                    }

                }

            }

            // The result dialog is shown only when sign.rust exists; without that file the method
            // returns silently with the counters cleared.
            if (changedCount == 0) {
                showMessage("校验结果(" + changedCount + ")", "校验通过,无修改。");
            } else {
                showMessage("校验结果(" + changedCount + ")", changeReport);
            }
        }
    }

    @Override
    public final void bindListeners() {
        // Each listener receives this activity so its callbacks can reach the fields and helpers
        // defined here.
        listAdapter.adapterListener = new DanwAdapterListener(this);

        instance.resultListener = new DanwResultListener(this);

        fileButton.clickListener = new DanwFileClickListener(this);

        instance.dismissListener = new DanwDismissListener(this);

        instance.inputListener = new DanwInputListener(this);

        listView.itemClickListener = new DanwItemClickListener(this);
        backButton.clickListener = new DanwBackClickListener(this);
    }

    // 将目录下的.tmx地图及其_map.png预览图复制到游戏的地图目录
    public final void importMaps(String p) {

        // Walks the tree depth first, and only .tmx files are copied. All maps are written into
        // one flat folder named by base name, so a later map with the same name replaces an
        // earlier one.
        if (StringUtil.isDirectory(p)) {
            String[] ms = StringUtil.listFiles(p);
            if (ms.length > 0) {
                for (String m : ms) {
                    if (StringUtil.isDirectory(m)) {
                        importMaps(m);
                    } else {
                        // Exceptions are swallowed per file, so one failed copy does not stop the
                        // remaining files.
                        try {
                            String fp = StringUtil.getExtension(m);
                            if (fp.equals("tmx")) {
                                // Prefixing a start marker lets between take the text from the
                                // beginning of the path up to ".tmx". For example, "/m/maps/a.tmx"
                                // gives the preview "/m/maps/a_map.png".
                                String imgPath = StringUtil.between(
                                        "[开头]" + m,
                                        "[开头]", ".tmx") + "_map.png";
                                // The preview image is copied only if it exists, and it is copied
                                // before the map itself. mapCount depends only on the .tmx copy
                                // returning true.
                                if (StringUtil.exists(imgPath)) {
                                    StringUtil.copyFile(imgPath, StoragePaths.root + "/rustedWarfare/maps/"
                                            + StringUtil.getNameWithoutExtension(m) + "_map.png");
                                }
                                if (StringUtil.copyFile(m, StoragePaths.root + "/rustedWarfare/maps/" +
                                        StringUtil.getNameWithoutExtension(m) + ".tmx")) {
                                    mapCount += 1;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

    }

    @Override
    public final LayoutNode buildLayout() {
        // -1 填满父布局，-2 自适应内容
        rootLayout = new RootLayout(this);
        // Widgets get fixed ids 1 to 5. Sizes and offsets are fractions passed to widthPercent and
        // heightPercent, and the back button keeps the default top-left position.
        rootLayout.getView().setId(1);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        backButton = new ButtonHelper(this);
        rootLayout.addChild((ViewComponent) backButton);
        backButton.getView().setId(2);
        backButton.setWidth(backButton.widthPercent(0.1111));

        backButton.fitImage();
        backButton.setHeight(backButton.heightPercent(0.0578));
        fileButton = new ButtonHelper(this);
        rootLayout.addChild((ViewComponent) fileButton);
        fileButton.setX(fileButton.widthPercent(0.365));
        fileButton.setY(fileButton.heightPercent(0.07));
        fileButton.getView().setId(3);
        fileButton.setImage("ui/file.png");
        fileButton.setWidth(fileButton.widthPercent(0.2778));

        fileButton.fitImage();
        fileButton.setHeight(fileButton.heightPercent(0.1445));
        listView = new ItemList(this);
        rootLayout.addChild((ViewComponent) listView);
        listView.setY(listView.heightPercent(0.223));
        listView.getView().setId(4);
        listView.setDividerHeight(0);
        listView.setWidth(-1);
        listView.setHeight(listView.heightPercent(0.77));
        nameLabel = new StyledText(this);
        rootLayout.addChild((ViewComponent) nameLabel);
        nameLabel.setX(nameLabel.widthPercent(0.125));
        nameLabel.setY(nameLabel.heightPercent(0.0188));
        nameLabel.getView().setId(5);
        nameLabel.setText("名称");
        nameLabel.setTextColor("#FF000000");
        nameLabel.setWidth(-2);
        nameLabel.setHeight(-2);
        return rootLayout;
    }

    //判断文件/文件夹是否需要启用，需要的话启用。
    public final void enableMods(String p) {
        // Reverses disableMods. If the marker line is present, the file already had dont_load
        // before it was disabled, so only the marker is removed and the original flag stays.
        // Otherwise the "\ndont_load:true" line that disableMods inserted after [core] is removed.
        if (StringUtil.isDirectory(p)) {
            String[] ms = StringUtil.listFiles(p);
            if (ms.length > 0) {
                for (String m : ms) {
                    if (StringUtil.isDirectory(m)) {
                        enableMods(m);
                    } else {
                        try {
                            String fp = StringUtil.getExtension(m);
                            if (fp.equals("ini")) {
                                String content = StringUtil.readFile(m);
                                if (content.contains("#基础禁用")) {
                                    content = StringUtil.replace(
                                            content, "\n#基础禁用", "");
                                } else {
                                    content = StringUtil.replace(
                                            content, "\ndont_load:true", "");
                                }
                                StringUtil.writeFile(m,
                                        content
                                );
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } else {
            // A single-file path is handled the same way as a file found while walking a
            // directory, but without the exception guard.
            String fp = StringUtil.getExtension(p);
            if (fp.equals("ini")) {
                String content = StringUtil.readFile(p);
                if (content.contains("#基础禁用")) {
                    content = StringUtil.replace(
                            content, "\n#基础禁用", "");
                } else {
                    content = StringUtil.replace(
                            content, "\ndont_load:true", "");
                }
                StringUtil.writeFile(p,
                        content
                );
            }
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
        refreshColors();
        refreshFonts();
        refreshImages();
    }
    //判断ini文件是否需要禁用，需要的话禁用。

    public final void disableMods(String p) {
        // Disables every .ini file found. A file that already has dont_load (with or without a
        // space) gets the marker line appended instead, so enableMods leaves its original flag
        // alone. Any other file gets dont_load:true inserted directly after its [core] header.
        if (StringUtil.isDirectory(p)) {
            String[] ms = StringUtil.listFiles(p);
            if (ms.length > 0) {
                for (String m : ms) {
                    if (StringUtil.isDirectory(m)) {
                        disableMods(m);
                    } else {
                        try {
                            String fp = StringUtil.getExtension(m);
                            if (fp.equals("ini")) {
                                String content = StringUtil.readFile(m);
                                if (content.contains("dont_load:true") || content.contains("dont_load: true")) {
                                    content = content + "\n#基础禁用";

                                } else {
                                    content = StringUtil.replace(
                                            content,
                                            "[core]",
                                            "[core]\ndont_load:true");
                                }
                                StringUtil.writeFile(m,
                                        content
                                );
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } else {
            // Unlike enableMods, the single-file branch here also swallows exceptions.
            try {
                String fp = StringUtil.getExtension(p);
                if (fp.equals("ini")) {
                    String content = StringUtil.readFile(p);
                    if (content.contains("dont_load:true") || content.contains("dont_load: true")) {
                        content = content + "\n#基础禁用";
                    } else {
                        content = StringUtil.replace(
                                content,
                                "[core]",
                                "[core]\ndont_load:true");
                    }
                    StringUtil.writeFile(p,
                            content
                    );
                }
            } catch (Exception e) {
            }
        }
    }

    public final void loadMenuItems() {
        // Rebuilds the list from scratch on each call, so calling it again after a state change,
        // such as the disable flag appearing, cannot duplicate entries.
        menuItems.clear();
        if (StringUtil.exists(disableFlagPath)) {
            // Each entry packs a name and a description between § separators.
            menuItems
                    .add(
                            "名称§启用§描述§点击启用，启用完成后需游戏内重载§");
        } else {
            menuItems
                    .add(
                            "名称§禁用§描述§禁止游戏加载此Mod§");
        }
        menuItems.add(
                "名称§编辑单位§描述§您可以选择某个单位修改数据§");

        menuItems.add(
                "名称§编辑信息§描述§编辑Mod信息(相当于mod-info.txt)§");

        menuItems.add(
                "名称§编辑全单位模板§描述§在此处添加自定义资源§");

        // The entries for verification, updates and maps appear only when sign.rust, steam.dat or
        // the maps folder exists, so list positions shift from one mod to another.
        if (StringUtil.exists(QuanjblActivity.modPath + "/sign.rust")) {
            menuItems.add(
                    "名称§校验模组§描述§检查此模组是否被修改§");
        }

        if (StringUtil.exists(QuanjblActivity.modPath + "/steam.dat")) {
            menuItems.add(
                    "名称§获取更新§描述§前往创意工坊下载最新版本§");
        }

        if (StringUtil.exists(QuanjblActivity.modPath + "/maps/")) {
            menuItems.add(
                    "名称§提取地图§描述§导入Mod内的地图到游戏中§");
        }
        menuItems.add("名称§管理文件§描述§管理此模组的文件§");
        menuItems.add(
                "名称§翻译§描述§管理模组语言，翻译，机翻或手翻...§");

        menuItems.add(
                "名称§优化§描述§选择性优化空行，空白文件，空文件夹等等...§");
        menuItems.add("名称§检查完整性§描述§检查模组缺少的图像和音效§");

        menuItems.add(
                "名称§备份§描述§拷贝模组§");

        menuItems.add(
                "名称§删除§描述§永久删除此Mod§");

        menuItems.add(
                "名称§打包§描述§打包为rwmod，分享给他人§");
        // Notifying the adapter and setting it again makes the list show the rebuilt entries.
        listAdapter.notifyDataSetChanged();
        listView.setAdapter(listAdapter);
    }

    /**
     * Deletes the contents before the directory itself, depth first. Each nested call catches its
     * own exceptions, so a failure inside one subdirectory does not stop its sibling entries from
     * being deleted.
     */
    public static void deleteRecursively(String path) {
        try {
            if (StringUtil.isDirectory(path)) {
                String[] files = StringUtil.listFiles(path);
                if (files.length > 0) {
                    for (String p : files) {
                        if (StringUtil.isDirectory(p)) {
                            deleteRecursively(p);
                        } else {
                            StringUtil.delete(p);
                        }
                    }
                }
                StringUtil.delete(path);
            } else {
                StringUtil.delete(path);
            }
        } catch (Exception e) {
        }
    }

}
