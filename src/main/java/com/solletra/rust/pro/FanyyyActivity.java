/*
 * Builds a screen that scans mod folders for translatable entries and adds or strips per-language
 * lines in their ini and template files. buildLayout creates every widget, and initialize then
 * themes them, wraps keys and extraKeys in list adapters and starts FanyyyLoadTask on a new thread
 * only when the database has the 语言表 table. loadLanguageFiles walks ini files and feeds each found
 * entry key through addKey, which maps it via 语言表 and appends it to keys without duplicates.
 * addTranslation and removeTranslation recurse through a folder and rewrite each ini or template
 * file line by line, swallowing per-file exceptions so one bad file does not stop the walk.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class FanyyyActivity extends BaseActivity {
    /**
     * Set by the constructor, so it refers to the most recently constructed instance of this
     * activity.
     */
    public static FanyyyActivity instance;
    private ListViewHelper loadingView;
    public TextListAdapter installedAdapter;
    public TextListAdapter uninstalledAdapter;
    private StyledText loadingText;
    public ColumnPanel loadingLayout;
    public ColumnPanel tabLayout;
    public StyledText installedTab;
    public StyledText uninstalledTab;
    public ToggleView pageView;
    public ItemList installedList;
    public ItemList uninstalledList;
    private ButtonHelper backButton;
    private StyledText titleText;
    /**
     * Backing list of installedAdapter; addKey only appends a key when it is not already present,
     * so entries stay unique. extraKeys backs uninstalledAdapter and is not filled anywhere in
     * this class.
     */
    public StringItemList keys = new StringItemList();
    public StringItemList extraKeys = new StringItemList();
    private RootLayout installedPage;
    private RootLayout uninstalledPage;

    public FanyyyActivity() {
        instance = this;
    }

    /**
     * Reads widget fields assigned in buildLayout, so the layout must already be built when this
     * runs.
     */
    @Override
    public final void initialize() {
        super.initialize();
        StringUtil.loadVariable(instance, "主题目录");
        String currentThemePath = StringUtil.getVariable("主题目录");
        // Looks up return.png through the theme's ui目录 entry and uses it as the back button's
        // image.
        String buttonPicture = QuanjblActivity.resolveThemeFile(currentThemePath, "ui目录", "return.png");
        backButton.setImagePath(buttonPicture);

        // 加载字体
        if (Build.VERSION.SDK_INT > 25) {
            // Runs only on Android 8.0 (API 26) and later; on older versions the widgets keep
            // their default typeface.
            String style = QuanjblActivity.resolveThemeFile(currentThemePath, "字体路径", "");
            titleText.setTypeface(style);
            installedTab.setTypeface(style);
            uninstalledTab.setTypeface(style);
            loadingText.setTypeface(style);
        }

        // bindListeners sets itemBinder on both adapters, so these two must be created before
        // bindListeners runs.
        installedAdapter = new TextListAdapter(keys);
        uninstalledAdapter = new TextListAdapter(extraKeys);

        // 数据库中存在语言表时，在后台线程中加载
        if (StringUtil.tableExists("语言表")) {
            // Loading runs off the UI thread; when the table is missing, only the message below is
            // shown and no load task is started.
            new Thread(new FanyyyLoadTask(this)).start();
        } else {
            loadingText.setText("数据库语言表不存在。");
        }
    }

    /**
     * Normalises a key found in a file and records it once: if 语言表 has a row whose 代码 equals the
     * key, the row's second field replaces the key before it is added to keys.
     */
    private void addKey(String key) {
        // 反向查找合适的key（单引号转义后再拼入查询条件）
        String languageCodeString = StringUtil.query("语言表", "代码='" + (key != null ? key.replace("'", "''") : key) + "'", "|", "\n");
        // The query result uses "|" between fields, so a returned row such as "zh|Chinese" makes
        // the recorded key "Chinese"; an empty result keeps the raw key.
        if (!languageCodeString.isEmpty()) {
            String[] languageCodeArray = StringUtil.split(languageCodeString, "|");
            if (languageCodeArray.length > 0) {
                key = languageCodeArray[1];
            }
        }

        // contains check keeps keys free of duplicates even when the same key appears in many
        // files.
        if (!keys.contains(key)) {
            keys.add(key);
        }
    }

    /**
     * Joins with a newline only when text already has content, so the result never starts with a
     * newline: ("", "a") gives "a", ("a", "b") gives "a\nb".
     */
    private static String appendLine(String text, String line) {
        return !text.isEmpty() ? text + "\n" + line : line;
    }

    /**
     * Accepts either a folder, which is walked recursively, or a single file; nothing happens when
     * the path does not exist.
     */
    public final void loadLanguageFiles(String sourceFolder) {
        if (StringUtil.exists(sourceFolder)) {
            if (StringUtil.isDirectory(sourceFolder)) {
                String[] templateFileArray = StringUtil.listFiles(sourceFolder);
                if (templateFileArray.length > 0) {
                    for (String templateFile : templateFileArray) {
                        // Subfolders are scanned through the same method, so keys from every
                        // nested ini file end up in keys.
                        if (StringUtil.isDirectory(templateFile)) {
                            loadLanguageFiles(templateFile);
                        } else {
                            // Any exception while reading one file is discarded, so that file is
                            // skipped and the loop goes on with the next entry.
                            try {
                                String docExtension = StringUtil.getExtension(templateFile);
                                // Only files with the ini extension are scanned; every other file
                                // is ignored.
                                if (docExtension.equals("ini")) {
                                    String templateFileString = StringUtil.readFile(templateFile);
                                    if (!templateFileString.isEmpty()) {
                                        boolean g = true;
                                        String key;
                                        // Each pass handles one entry and then shortens the text
                                        // to what follows it, so the loop ends once none of the
                                        // three prefixes remain.
                                        while (g == true) {
                                            if (templateFileString.contains("displayText_")) {
                                                // The key is the text between the prefix and the
                                                // next colon, e.g. "displayText_zh:Hello" yields
                                                // "zh".
                                                key = StringUtil.between(templateFileString, "displayText_", ":");

                                                addKey(key);//添加key

                                                // Appends an end marker so the next between call has
                                                // a closing delimiter and returns everything after
                                                // the matched entry.
                                                templateFileString = templateFileString + "§结束§";
                                                // Keeps only the text after "displayText_<key>:",
                                                // dropping the entry just handled.
                                                templateFileString = StringUtil.between(templateFileString, "displayText_" + key + ":", "§结束§");
                                            } else if (templateFileString.contains("displayDescription_")) {
                                                key = StringUtil.between(templateFileString, "displayDescription_", ":");

                                                addKey(key);//添加key

                                                templateFileString = templateFileString + "§结束§";
                                                templateFileString = StringUtil.between(templateFileString, "displayDescription_" + key + ":", "§结束§");
                                            } else if (templateFileString.contains("text_")) {
                                                key = StringUtil.between(templateFileString, "text_", ":");

                                                addKey(key);//添加key

                                                templateFileString = templateFileString + "§结束§";
                                                templateFileString = StringUtil.between(templateFileString, "text_" + key + ":", "§结束§");
                                            } else {
                                                // No known prefix is left, so scanning of this file
                                                // ends.
                                                g = false;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            } else {
                // sourceFolder is a single file here; it is scanned with the same prefix loop as
                // the files inside a folder.
                try {
                    String docExtension = StringUtil.getExtension(sourceFolder);
                    if (docExtension.equals("ini")) {
                        String templateFileString = StringUtil.readFile(sourceFolder);
                        if (!templateFileString.isEmpty()) {
                            boolean g = true;
                            String key;
                            while (g == true) {
                                if (templateFileString.contains("displayText_")) {
                                    key = StringUtil.between(templateFileString, "displayText_", ":");

                                    addKey(key);//添加key

                                    templateFileString = templateFileString + "§结束§";
                                    templateFileString = StringUtil.between(templateFileString, "displayText_" + key + ":", "§结束§");
                                } else if (templateFileString.contains("displayDescription_")) {
                                    key = StringUtil.between(templateFileString, "displayDescription_", ":");

                                    addKey(key);//添加key

                                    templateFileString = templateFileString + "§结束§";
                                    templateFileString = StringUtil.between(templateFileString, "displayDescription_" + key + ":", "§结束§");
                                } else if (templateFileString.contains("text_")) {
                                    key = StringUtil.between(templateFileString, "text_", ":");

                                    addKey(key);//添加key

                                    templateFileString = templateFileString + "§结束§";
                                    templateFileString = StringUtil.between(templateFileString, "text_" + key + ":", "§结束§");
                                } else {
                                    g = false;
                                }
                            }
                        }
                    }

                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Strips every line for languageKey from the ini and template files under sourceFolder,
     * recursing into subfolders and overwriting each file it processes.
     */
    public final void removeTranslation(String sourceFolder, String languageKey) {
        if (StringUtil.isDirectory(sourceFolder)) {
            // An empty key leaves all files untouched.
            if (!languageKey.isEmpty()) {
                String[] templateFileArray = StringUtil.listFiles(sourceFolder);
                if (templateFileArray.length > 0) {
                    for (String templateFile : templateFileArray) {
                        if (StringUtil.isDirectory(templateFile)) {
                            //递归操作
                            removeTranslation(templateFile, languageKey);
                        } else {
                            try {
                                StringUtil.getFile(templateFile);
                                String docExtension = StringUtil.getExtension(templateFile);
                                // In ini files the lines displayText_<key>:,
                                // displayDescription_<key>: and text_<key>: are dropped; the colon
                                // in the prefix keeps a key such as "zh" from also matching
                                // "zh_TW".
                                if (docExtension.equals("ini")) {
                                    String templateFileString = StringUtil.readFile(templateFile);
                                    // 读取并分离文本行。
                                    String[] templateFileTextLineArray = StringUtil.split(templateFileString, "\n");
                                    String newTemplate = "";
                                    if (templateFileTextLineArray.length > 0) {
                                        for (String templateLine : templateFileTextLineArray) {
                                            // The empty branches mean a matching line is simply
                                            // not copied into newTemplate.
                                            if (templateLine.startsWith("displayText_" + languageKey + ":")) {

                                            } else if (templateLine.startsWith("displayDescription_" + languageKey + ":")) {

                                            } else if (templateLine.startsWith("text_" + languageKey + ":")) {

                                            } else {
                                                // Kept lines are rejoined with newlines, with no
                                                // leading newline before the first one.
                                                if (!newTemplate.isEmpty()) {
                                                    newTemplate = newTemplate + "\n" + templateLine;
                                                } else {
                                                    newTemplate = templateLine;
                                                }
                                            }
                                        }
                                        // The file is rewritten even when no line matched.
                                        StringUtil.writeFile(templateFile, newTemplate);
                                    }
                                } else if (docExtension.equals("template")) {
                                    String templateFileString = StringUtil.readFile(templateFile);
                                    // 读取并分离文本行。
                                    String[] templateFileTextLineArray = StringUtil.split(templateFileString, "\n");
                                    String newTemplate = "";
                                    if (templateFileTextLineArray.length > 0) {
                                        for (String templateLine : templateFileTextLineArray) {
                                            if (templateLine.startsWith("displayName_" + languageKey + ":")) {

                                            } else if (templateLine.startsWith("displayNameShort_" + languageKey + ":")) {

                                            } else {
                                                if (!newTemplate.isEmpty()) {
                                                    newTemplate = newTemplate + "\n" + templateLine;
                                                } else {
                                                    newTemplate = templateLine;
                                                }
                                            }
                                        }
                                        // Overwrites the template file with the remaining lines.
                                        StringUtil.writeFile(templateFile, newTemplate);
                                    }
                                }

                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each listener or binder object receives this activity, so it can reach the public fields and
     * lists declared above.
     */
    @Override
    public final void bindListeners() {
        installedList.itemClickListener = new FanyyyInstalledClickListener(this);

        installedList.itemLongClickListener = new FanyyyInstalledLongClickListener(this);


        uninstalledList.itemClickListener = new FanyyyUninstalledClickListener(this);

        installedTab.clickListener = new FanyyyInstalledTabListener(this);

        uninstalledTab.clickListener = new FanyyyUninstalledTabListener(this);

        // Uses the static instance, which is this activity unless another one was constructed
        // later.
        instance.backPressListener = new FanyyyBackPressListener(this);

        backButton.clickListener = new FanyyyBackButtonListener(this);

        // These adapters are created in initialize; a null adapter here would throw.
        installedAdapter.itemBinder = new FanyyyInstalledItemBinder(this);

        uninstalledAdapter.itemBinder = new FanyyyUninstalledItemBinder(this);
    }

    /**
     * For each base line in the ini and template files under sourceFolder, inserts a languageKey
     * line holding a copy of the base text, unless the following line already holds that language,
     * and overwrites each file it processes.
     */
    public final void addTranslation(String sourceFolder, String languageKey) {
        if (StringUtil.isDirectory(sourceFolder)) {
            // An empty key leaves all files untouched.
            if (!languageKey.isEmpty()) {
                String[] templateFileArray = StringUtil.listFiles(sourceFolder);
                if (templateFileArray.length > 0) {
                    for (String templateFile : templateFileArray) {
                        if (StringUtil.isDirectory(templateFile)) {
                            //递归操作
                            addTranslation(templateFile, languageKey);
                        } else {
                            try {
                                StringUtil.getFile(templateFile);
                                String docExtension = StringUtil.getExtension(templateFile);
                                if (docExtension.equals("ini")) {
                                    String templateFileString = StringUtil.readFile(templateFile);
                                    // 读取并分离文本行。
                                    String[] templateFileTextLineArray = StringUtil.split(templateFileString, "\n");
                                    String newTemplate = "";
                                    if (templateFileTextLineArray.length > 0) {
                                        // index follows the position of templateLine so that
                                        // templateFileTextLineArray[index + 1] is the line after
                                        // it.
                                        int index = 0;
                                        for (String templateLine : templateFileTextLineArray) {
                                            // "displayText:" with no underscore matches only the
                                            // base line, never an existing displayText_<key>:
                                            // line.
                                            if (templateLine.startsWith("displayText:")) {
                                                String nextLine = templateFileTextLineArray[index + 1];
                                                // The translation already exists, so only the base
                                                // line is copied; the existing translated line is
                                                // copied later through the plain-line branch.
                                                if (nextLine.startsWith("displayText_" + languageKey + ":")) {
                                                    if (!newTemplate.isEmpty()) {
                                                        newTemplate = newTemplate + "\n" + templateLine;
                                                    } else {
                                                        newTemplate = templateLine;
                                                    }
                                                } else {
                                                    // Adds the base line plus a new line that copies the
                                                    // text after the first colon, e.g. with key "zh",
                                                    // "displayText:Hello" becomes "displayText:Hello"
                                                    // followed by "displayText_zh:Hello".
                                                    newTemplate = appendLine(newTemplate, templateLine + "\n" + "displayText_" + languageKey + ":" + StringUtil.between(templateLine + "§结束§", ":", "§结束§"));
                                                }
                                            } else if (templateLine.startsWith("displayDescription:")) {
                                                String nextLine = templateFileTextLineArray[index + 1];
                                                if (nextLine.startsWith("displayDescription_" + languageKey + ":")) {
                                                    if (!newTemplate.isEmpty()) {
                                                        newTemplate = newTemplate + "\n" + templateLine;
                                                    } else {
                                                        newTemplate = templateLine;
                                                    }
                                                } else {
                                                    newTemplate = appendLine(newTemplate, templateLine + "\n" + "displayDescription_" + languageKey + ":" + StringUtil.between(templateLine + "§结束§", ":", "§结束§"));
                                                }
                                            } else if (templateLine.startsWith("text:")) {
                                                String nextLine = templateFileTextLineArray[index + 1];
                                                if (nextLine.startsWith("text_" + languageKey + ":")) {
                                                    if (!newTemplate.isEmpty()) {
                                                        newTemplate = newTemplate + "\n" + templateLine;
                                                    } else {
                                                        newTemplate = templateLine;
                                                    }
                                                } else {
                                                    newTemplate = appendLine(newTemplate, templateLine + "\n" + "text_" + languageKey + ":" + StringUtil.between(templateLine + "§结束§", ":", "§结束§"));
                                                }
                                            } else {
                                                if (!newTemplate.isEmpty()) {
                                                    newTemplate = newTemplate + "\n" + templateLine;
                                                } else {
                                                    newTemplate = templateLine;
                                                }
                                            }
                                            // Advances index together with the loop.
                                            index++;
                                            // When index reaches the last position it is set back
                                            // by one, so while the last line is processed index +
                                            // 1 points at that same line and stays inside the
                                            // array; with three lines, the third line is compared
                                            // with itself.
                                            if (index == templateFileTextLineArray.length - 1) {
                                                index = templateFileTextLineArray.length - 2;
                                            }
                                        }
                                        // Overwrites the file even when no line was added.
                                        StringUtil.writeFile(templateFile, newTemplate);
                                    }
                                } else if (docExtension.equals("template")) {
                                    String templateFileString = StringUtil.readFile(templateFile);
                                    // 读取并分离文本行。
                                    String[] templateFileTextLineArray = StringUtil.split(templateFileString, "\n");
                                    String newTemplate = "";
                                    if (templateFileTextLineArray.length > 0) {
                                        int index = 0;
                                        for (String templateLine : templateFileTextLineArray) {
                                            // The same insertion is applied to displayName: and
                                            // displayNameShort: in template files;
                                            // "displayNameShort:" does not start with
                                            // "displayName:", so the two branches never overlap.
                                            if (templateLine.startsWith("displayName:")) {
                                                String nextLine = templateFileTextLineArray[index + 1];
                                                if (nextLine.startsWith("displayName_" + languageKey + ":")) {
                                                    if (!newTemplate.isEmpty()) {
                                                        newTemplate = newTemplate + "\n" + templateLine;
                                                    } else {
                                                        newTemplate = templateLine;
                                                    }
                                                } else {
                                                    newTemplate = appendLine(newTemplate, templateLine + "\n" + "displayName_" + languageKey + ":" + StringUtil.between(templateLine + "§结束§", ":", "§结束§"));
                                                }
                                            } else if (templateLine.startsWith("displayNameShort:")) {
                                                String nextLine = templateFileTextLineArray[index + 1];
                                                if (nextLine.startsWith("displayNameShort_" + languageKey + ":")) {
                                                    if (!newTemplate.isEmpty()) {
                                                        newTemplate = newTemplate + "\n" + templateLine;
                                                    } else {
                                                        newTemplate = templateLine;
                                                    }
                                                } else {
                                                    newTemplate = appendLine(newTemplate, templateLine + "\n" + "displayNameShort_" + languageKey + ":" + StringUtil.between(templateLine + "§结束§", ":", "§结束§"));
                                                }
                                            } else {
                                                if (!newTemplate.isEmpty()) {
                                                    newTemplate = newTemplate + "\n" + templateLine;
                                                } else {
                                                    newTemplate = templateLine;
                                                }
                                            }
                                            // Same index clamp as in the ini branch.
                                            index++;
                                            if (index == templateFileTextLineArray.length - 1) {
                                                index = templateFileTextLineArray.length - 2;
                                            }
                                        }
                                        // Overwrites the template file with the rebuilt text.
                                        StringUtil.writeFile(templateFile, newTemplate);
                                    }
                                }

                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates every widget and assigns it to a field; initialize and bindListeners rely on these
     * fields, so this must run before either of them.
     */
    @Override
    public final LayoutNode buildLayout() {
        RootLayout LinearLayout2 = new RootLayout(this);
        LinearLayout2.setWidth(-1);
        LinearLayout2.setHeight(-1);
        // The loading panel holds the progress view and loadingText; it is the only content
        // visible at start apart from the back button and title.
        loadingLayout = new ColumnPanel(this);
        LinearLayout2.addView((LayoutChild) loadingLayout);
        loadingLayout.getView().setId(13);
        loadingLayout.setWidth(-1);
        loadingLayout.setOrientation(1);
        loadingLayout.setGravity(17);
        loadingLayout.setHeight(-1);
        loadingView = new ListViewHelper(this);
        loadingLayout.addView((LayoutChild) loadingView);
        loadingView.getView().setId(14);
        loadingView.setWidth(-2);
        loadingView.setHeight(-2);
        loadingText = new StyledText(this);
        loadingLayout.addView((LayoutChild) loadingText);
        loadingText.getView().setId(15);
        loadingText.setPadding(10);
        loadingText.setText("加载数据...");
        loadingText.setWidth(-2);
        loadingText.setHeight(-2);
        backButton = new ButtonHelper(this);
        LinearLayout2.addView((LayoutChild) backButton);
        backButton.getView().setId(1);
        backButton.setWidth(backButton.scaleWidth(0.1111));
        backButton.enableClick();
        backButton.setHeight(backButton.scaleHeight(0.0578));
        titleText = new StyledText(this);
        LinearLayout2.addView((LayoutChild) titleText);
        titleText.setMarginLeft(titleText.scaleWidth(0.1194));
        titleText.setMarginTop(titleText.scaleHeight(0.0183));
        titleText.getView().setId(3);
        titleText.setText("模组语言管理器");
        titleText.setTextColor("#FF000000");
        titleText.setWidth(-2);
        titleText.setHeight(-2);
        tabLayout = new ColumnPanel(this);
        LinearLayout2.addView((LayoutChild) tabLayout);
        tabLayout.setMarginTop(tabLayout.scaleHeight(0.0564));
        tabLayout.getView().setId(4);
        // The tab row starts hidden.
        tabLayout.setVisible(false);
        tabLayout.setWidth(-1);
        tabLayout.setOrientation(0);
        tabLayout.setHeight(tabLayout.scaleHeight(0.0434));
        installedTab = new StyledText(this);
        tabLayout.addView((LayoutChild) installedTab);
        installedTab.getView().setId(5);
        installedTab.setText("已安装");
        installedTab.setTextColor("#FF000000");
        installedTab.setWidth(-2);
        installedTab.enableClick();
        installedTab.setBold();
        installedTab.setGravity(17);
        installedTab.setHeight(-1);
        uninstalledTab = new StyledText(this);
        tabLayout.addView((LayoutChild) uninstalledTab);
        uninstalledTab.getView().setId(6);
        uninstalledTab.setText("未安装");
        uninstalledTab.setTextColor("#FF000000");
        uninstalledTab.setWidth(-2);
        uninstalledTab.enableClick();
        uninstalledTab.setBold();
        uninstalledTab.setGravity(17);
        uninstalledTab.setHeight(-1);
        // pageView holds installedPage and then uninstalledPage, in that order, and also starts
        // hidden.
        pageView = new ToggleView(this);
        LinearLayout2.addView((LayoutChild) pageView);
        pageView.setMarginTop(pageView.scaleHeight(0.1));
        pageView.getView().setId(7);
        pageView.setVisible(false);
        pageView.setWidth(-1);
        pageView.setHeight(pageView.scaleHeight(0.895));
        installedPage = new RootLayout(this);
        pageView.addView((LayoutChild) installedPage);
        installedPage.getView().setId(9);
        installedPage.setWidth(-1);
        installedPage.setHeight(-1);
        installedList = new ItemList(this);
        installedPage.addView((LayoutChild) installedList);
        installedList.getView().setId(10);
        installedList.setWidth(-1);
        installedList.setHeight(installedList.scaleHeight(0.895));
        uninstalledPage = new RootLayout(this);
        pageView.addView((LayoutChild) uninstalledPage);
        uninstalledPage.getView().setId(11);
        uninstalledPage.setWidth(-1);
        uninstalledPage.setHeight(-1);
        uninstalledList = new ItemList(this);
        uninstalledPage.addView((LayoutChild) uninstalledList);
        uninstalledList.getView().setId(12);
        uninstalledList.setWidth(-1);
        uninstalledList.setHeight(uninstalledList.scaleHeight(0.895));

        return LinearLayout2;
    }

    /**
     * Calls the base setup first and then the three window steps in this order.
     */
    @Override
    public final void setupViews() {
        super.setupViews();
        prepareWindow();
        attachContent();
        finishSetup();
    }

    /**
     * Builds one list row whose outer panel and text view are registered under the names 线性布局1 and
     * 文本框1; the outer panel is not attached to any parent here.
     */
    public final NamedViewGroup createLanguageItem() {
        NamedViewGroup id1 = new NamedViewGroup();
        ColumnPanel linearLayout1 = new ColumnPanel(this);
        id1.put("线性布局1", linearLayout1);
        linearLayout1.getView().setId(1);
        linearLayout1.setPadding(10);
        linearLayout1.setWidth(-1);
        linearLayout1.setHeight(-2);
        StyledText textView1 = new StyledText(this);
        id1.put("文本框1", textView1);
        linearLayout1.addView((LayoutChild) textView1);
        textView1.getView().setId(2);
        textView1.setText("语言名");
        textView1.setTextColor("#FF000000");
        textView1.setWidth(-2);
        textView1.setHeight(-2);
        return id1;
    }

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
