/*
 * Builds the main screen: a container with a top bar whose two tabs switch between a mod list and
 * a map list, plus a side drawer with a header, a menu list and settings and exit buttons.
 * createLayout builds the main widget tree and stores its widgets in fields. initUi then themes
 * those widgets from the 主题目录 setting, builds and attaches the drawer, fills the menu, and calls
 * loadMods and loadMaps. Those two methods scan folders under external storage and turn each entry
 * into a §-delimited string in the item lists that the adapters display. bindListeners hangs
 * handler objects on these widgets and adapters, so it needs both createLayout and initUi to have
 * run first.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.statusbar.util.StatusBarUtil;

public class XinzyActivity extends BaseActivity {

    /**
     * Created in initUi over mapItems and given its view binder in bindListeners; loadMaps
     * refreshes it after refilling mapItems.
     */
    private TextListAdapter mapsAdapter;
    /**
     * Adapter for the drawer menu, built in initUi only after all menuItems have been added;
     * bindListeners dereferences it, so initUi must run first.
     */
    TextListAdapter menuAdapter;
    private TextListAdapter modsAdapter;
    private RootLayout modsListLayout;
    private ColumnPanel modsLoadingLayout;
    /**
     * Shown while mods are scanned and reused by loadMods to show status text such as "没有Mod"; it
     * is clickable and gets ModsHintClickListener in bindListeners.
     */
    public StyledText modsLoadingText;
    private RootLayout mapsListLayout;
    private ColumnPanel mapsLoadingLayout;
    /**
     * Same role as modsLoadingText for the map page, with text set by loadMaps and
     * MapsHintClickListener attached in bindListeners.
     */
    public StyledText mapsLoadingText;
    private ColumnPanel tabLayout;
    private ColumnPanel mapsPage;
    private ItemList mapsList;
    private ListViewHelper mapsLoadingIndicator;
    private ButtonHelper addIcon;
    private ColumnPanel modsPage;
    private ItemList modsList;
    private ListViewHelper modsLoadingIndicator;

    //识别实例
    public static XinzyActivity instance;


    public ConfirmDialog rootPresenter;
    /**
     * Backing list for modsAdapter; loadMods clears and refills it, one string per entry in the
     * form 名称§title§介绍§text§图标§icon§路径§path§.
     */
    public StringItemList modItems = new StringItemList();
    /**
     * Backing list for mapsAdapter; loadMaps clears it before each scan, so repeated calls do not
     * add duplicate entries.
     */
    public StringItemList mapItems = new StringItemList();
    public ToggleView contentView;
    public  RootContainer rootLayout;
    private RootLayout topBar;
    private ButtonHelper drawerIcon;
    private StyledText modsTab;
    private StyledText mapsTab;

    public boolean firstRun = true;
    /**
     * Drawer menu entries in the 标题[text]图标[path] form, filled in initUi before menuAdapter is
     * created.
     */
    public StringItemList menuItems = new StringItemList();
    /**
     * Holds the theme directory that applyBackground read from the 主题目录 setting on its last run.
     */
    public String currentPath;
    public boolean backgroundApplied = false;
    public String pendingPath = "";


    /**
     * Set in initUi from the named drawer tree, because the local variable of the same name hides
     * it there; bindListeners then reads this field.
     */
    private ItemList menuList;

    /**
     * Each new instance overwrites the static instance, so code that reads instance sees the
     * latest activity.
     */
    public XinzyActivity() {
        instance = this;
    }

    /**
     * Returns the text between tag + "[" and the following "]", with § turned into line breaks; it
     * returns "" when str lacks the opening marker or contains no "]" at all. The 标题[...]图标[...]
     * entries built in initUi follow this form.
     */
    public static String extractTag(String str, String tag) {
        String result = "";
        String startTag = tag + "[";
        if (!str.contains(startTag) || !str.contains("]")) {
            return result;
        }
        // The extraction itself is done by StringUtil.between, using the opening marker and "]" as
        // delimiters.
        result = StringUtil.between(str, startTag, "]");
        // § stands for a line break, so a value stored on one line can show as several lines.
        if (result.contains("§")) {
            result = StringUtil.replace(result, "§", "\n");
        }
        return result;
    }




    @Override
    public final void initUi() {
        // The base class runs first; everything below assumes createLayout has already filled the
        // widget fields.
        super.initUi();
        //获取主题目录
        StringUtil.loadSetting(XinzyActivity.instance, "主题目录");
        final String themeDir = StringUtil.getSetting("主题目录");
        final String themePath;
        // Only on API 26 and above is a font loaded from the theme's 字体路径 file, and it goes to the
        // tab and loading labels; older versions keep the default font.
        if (Build.VERSION.SDK_INT > 25) {
            themePath = QuanjblActivity.resolveThemeFile(themeDir, "字体路径", "");
            this.modsTab.setTypeface(themePath);
            this.mapsTab.setTypeface(themePath);
            this.modsLoadingText.setTypeface(themePath);
            this.mapsLoadingText.setTypeface(themePath);
        }

        // Themed icons replace the "ui/drawer.png" and "ui/add.png" defaults set in createLayout.
        this.drawerIcon.setImage(QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "drawer.png"));
        this.addIcon.setImage(QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "add.png"));

        // Both adapters wrap the same StringItemList objects that loadMods and loadMaps later
        // clear and refill, which is why notifyDataSetChanged there is enough to show new data.
        modsAdapter = new TextListAdapter(modItems);
        modsList.setAdapter(modsAdapter);
        mapsAdapter = new TextListAdapter(mapItems);
        mapsList.setAdapter(mapsAdapter);

        // Builds the drawer as a separate tree, registering each widget under a name in treeRoot
        // so it can be fetched again by that name further down.
        final NamedViewGroup treeRoot = new NamedViewGroup();
        final RootLayout root;
        root = new RootLayout(this);
        treeRoot.put("自适应布局1", root);
        root.getView().setId(1);
        root.setBackgroundColor("#FFFFFFFF");
        root.setWidth(-1);
        root.setClickable();
        root.setHeight(-1);
        final ColumnPanel figure;
        figure = new ColumnPanel(this);
        treeRoot.put("线性立绘布局", figure);
        root.addChild((LayoutChild) figure);
        // The character figure panel sits at 45% of the width and 60% of the height and takes 30%
        // by 30%.
        figure.setLeft(figure.widthPercent(0.45));
        figure.setTop(figure.heightPercent(0.6));
        figure.getView().setId(18);
        figure.setWidth(figure.widthPercent(0.30));
        figure.setOrientation(1);
        figure.setHeight(figure.heightPercent(0.30));
        final ColumnPanel slideBackground;
        slideBackground = new ColumnPanel(this);
        treeRoot.put("线性背景布局", slideBackground);
        root.addChild((LayoutChild) slideBackground);
        // The background panel and the menu list both start at 0.16 of the height, which is
        // exactly the header height set below, so they begin under the header.
        slideBackground.setTop(slideBackground.heightPercent(0.16));
        slideBackground.getView().setId(17);
        slideBackground.setWidth(slideBackground.widthPercent(0.8));
        slideBackground.setOrientation(1);
        slideBackground.setHeight(slideBackground.heightPercent(0.84));
        final ItemList menuList;
        menuList = new ItemList(this);
        treeRoot.put("列表框1", menuList);
        root.addChild((LayoutChild) menuList);
        menuList.setTop(menuList.heightPercent(0.16));
        menuList.getView().setId(2);
        menuList.setDividerHeight(0);
        menuList.setWidth(-1);
        // The menu list runs from 0.16 to 0.16 + 0.765 = 0.925 of the height, where the settings
        // and exit buttons start; those buttons are 0.075 tall, so together they reach 1.0.
        menuList.setHeight(menuList.heightPercent(0.765));
        final ColumnPanel settingsButton;
        settingsButton = new ColumnPanel(this);
        treeRoot.put("线性布局1", settingsButton);
        root.addChild((LayoutChild) settingsButton);
        settingsButton.setTop(settingsButton.heightPercent(0.925));
        settingsButton.getView().setId(3);
        settingsButton.setWidth(settingsButton.widthPercent(0.4));
        // The whole panel is clickable and gets the settings listener below, so a tap anywhere on
        // the icon or label counts.
        settingsButton.setClickable();
        settingsButton.setOrientation(0);
        settingsButton.setGravity(17);
        settingsButton.setHeight(settingsButton.heightPercent(0.075));
        final ButtonHelper settingsIcon;
        settingsIcon = new ButtonHelper(this);
        treeRoot.put("图片框1", settingsIcon);
        settingsButton.addChild(settingsIcon);
        settingsIcon.getView().setId(4);
        settingsIcon.setWidth(40);
        settingsIcon.setHeight(40);
        final StyledText settingsLabel;
        //放置文本框
        settingsLabel = new StyledText(this);
        treeRoot.put("文本框1", settingsLabel);
        settingsButton.addChild(settingsLabel);
        settingsLabel.getView().setId(5);
        settingsLabel.setText("设置");
        settingsLabel.setTextSize(14);
        settingsLabel.setTextColor("#FF000000");
        settingsLabel.setWidth(-2);
        settingsLabel.setMargin(5);
        settingsLabel.setHeight(-2);
        final ColumnPanel exitButton;
        //另一个布局
        exitButton = new ColumnPanel(this);
        treeRoot.put("线性布局2", exitButton);
        root.addChild((LayoutChild) exitButton);
        // The exit panel starts at 0.4 of the width, right where the 0.4-wide settings panel ends,
        // so the two together span 0.8, the same width as the background panel.
        exitButton.setLeft(exitButton.widthPercent(0.4));
        exitButton.setTop(exitButton.heightPercent(0.925));
        exitButton.getView().setId(6);
        exitButton.setWidth(exitButton.widthPercent(0.4));
        exitButton.setClickable();
        exitButton.setOrientation(0);
        exitButton.setGravity(17);
        exitButton.setHeight(exitButton.heightPercent(0.075));
        final ButtonHelper exitIcon;
        exitIcon = new ButtonHelper(this);
        treeRoot.put("图片框2", exitIcon);
        exitButton.addChild(exitIcon);
        exitIcon.getView().setId(7);
        exitIcon.setWidth(40);
        exitIcon.setHeight(40);
        final StyledText exitLabel;
        exitLabel = new StyledText(this);
        treeRoot.put("文本框2", exitLabel);
        exitButton.addChild(exitLabel);
        exitLabel.getView().setId(8);
        exitLabel.setText("退出");
        exitLabel.setTextColor("#FF000000");
        exitLabel.setWidth(-2);
        exitLabel.setMargin(5);
        exitLabel.setHeight(-2);
        final RootLayout header;
        header = new RootLayout(this);
        treeRoot.put("自适应布局2", header);
        root.addChild((LayoutChild) header);
        header.getView().setId(13);
        // The header is 83% wide and 16% tall; its icon, title and subtitle are placed inside it
        // by fractions as well.
        header.setWidth(header.widthPercent(0.83));
        header.setHeight(header.heightPercent(0.16));
        final ButtonHelper headerIcon;
        headerIcon = new ButtonHelper(this);
        treeRoot.put("图片框4", headerIcon);
        header.addChild(headerIcon);
        headerIcon.setLeft(headerIcon.widthPercent(0.0278));
        headerIcon.setTop(headerIcon.heightPercent(0.0207));
        headerIcon.getView().setId(14);
        headerIcon.setImage("icon.png");
        headerIcon.setWidth(headerIcon.widthPercent(0.2222));
        headerIcon.setHeight(headerIcon.heightPercent(0.1156));
        final StyledText headerTitle;
        headerTitle = new StyledText(this);
        treeRoot.put("文本框5", headerTitle);
        header.addChild(headerTitle);
        headerTitle.setLeft(headerTitle.widthPercent(0.2700));
        headerTitle.setTop(headerTitle.heightPercent(0.0231));
        headerTitle.getView().setId(15);
        headerTitle.setText("铁锈助手");
        headerTitle.setTextSize(30);
        headerTitle.setWidth(-2);
        headerTitle.setHeight(-2);
        final StyledText headerDesc;
        headerDesc = new StyledText(this);
        treeRoot.put("文本框6", headerDesc);
        header.addChild(headerDesc);
        headerDesc.setLeft(headerDesc.widthPercent(0.2700));
        headerDesc.setTop(headerDesc.heightPercent(0.0973));
        headerDesc.getView().setId(16);
        headerDesc.setText("你好，Moder！");
        headerDesc.setWidth(-2);
        headerDesc.setHeight(-2);
        // This lookup returns the same ItemList as the local menuList and is stored in the field
        // for use in bindListeners.
        this.menuList = (ItemList) treeRoot.get("列表框1");
        final ColumnPanel exitTarget;
        exitTarget = (ColumnPanel) treeRoot.get(
                "线性布局2");
        final ColumnPanel mainTarget;
        mainTarget = (ColumnPanel) treeRoot.get(
                "线性布局1");
        // The 线性布局1 panel is the settings button and 线性布局2 is the exit button; each listener
        // receives this activity.
        mainTarget.clickListener = new SettingsClickListener(this);
        exitTarget.clickListener = new ExitClickListener(this);
        // Each optional themed background is applied only if its file exists; otherwise the panel
        // keeps its earlier look, which for the root is plain white.
        String pagePath = QuanjblActivity.resolveThemeFile(themeDir, "侧滑底背景", "");
        if (StringUtil.exists(pagePath)) {
            slideBackground.setBackgroundImage(pagePath);
        }
        pagePath = QuanjblActivity.resolveThemeFile(themeDir, "立绘背景", "");
        if (StringUtil.exists(pagePath)) {
            figure.setBackgroundImage(pagePath);
        }
        pagePath = QuanjblActivity.resolveThemeFile(themeDir, "侧滑列表背景", "");
        if (StringUtil.exists(pagePath)) {
            this.menuList.setBackgroundImage(pagePath);
        }
        pagePath = QuanjblActivity.resolveThemeFile(themeDir, "侧滑顶背景", "");
        if (StringUtil.exists(pagePath)) {
            header.setBackgroundImage(pagePath);
        }
        exitIcon.setImage(
                QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "close.png"));
        settingsIcon.setImage(
                QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "set_up.png"));
        // An empty or missing 随机标题 file falls back to the fixed subtitle; otherwise one line is
        // chosen at random, for example with three lines the index comes from
        // StringUtil.random(2).
        String randomTitle = StringUtil.readFile(
                QuanjblActivity.resolveThemeFile(themeDir, "随机标题", ""));
        if (!randomTitle.isEmpty()) {
            String[] randomLines = StringUtil.split(randomTitle, "\n");
            String randomLine = randomLines[
                    StringUtil.random(randomLines.length - 1)];
            headerDesc.setText(randomLine);
        } else {
            headerDesc.setText("全新的界面,全新的开始!");
        }
        // As with the tabs, the drawer labels get the theme font only on API 26 and above.
        if (Build.VERSION.SDK_INT > 25) {
            pagePath = QuanjblActivity.resolveThemeFile(themeDir, "字体路径", "");
            headerTitle.setTypeface(pagePath);
            headerDesc.setTypeface(pagePath);
            settingsLabel.setTypeface(pagePath);
            exitLabel.setTypeface(pagePath);
        }
        // The finished drawer tree is added as a child of rootLayout, next to the topBar that
        // createLayout added.
        final LayoutNode drawerRoot = treeRoot.getRoot();
        this.rootLayout.addChild((LayoutChild) drawerRoot);
        final View rootView = drawerRoot.getContentView();
        // 抽屉的控件编号与主页面重复，不随页面保存和恢复状态
        rootView.setSaveFromParentEnabled(false);
        PanelLayoutParams rootParams = (PanelLayoutParams) rootView.getLayoutParams();
        // 3 即 Gravity.LEFT
        rootParams.gravity = 3;
        rootView.setLayoutParams(rootParams);
        // When notices are enabled, this dialog is shown here and requestInit(false) at the end of
        // the method can show a second one.
        if (!StringUtil.isNoticeDisabled()) {
            final String message = StringUtils.resolve("", "") + "initialization" + StringUtils.resolve("", "");
            AlertDialogBuilder dialog = new AlertDialogBuilder();
            dialog.show(message);

        }

        // The first menu entry depends on whether the package named in the 游戏包名 setting is
        // installed; both variants use game.png as the icon.
        StringUtil.loadSetting(this, "游戏包名");
        String gameName = StringUtil.getSetting("游戏包名");
        if (StringUtil.isAppInstalled(instance, gameName)) {
            menuItems.add("标题[启动游戏]图标[" + QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "game.png") + "]");
        } else {
            menuItems.add("标题[下载游戏]图标[" + QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "game.png") + "]");
        }
        menuItems.add("" + QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "code_table.png") + "]");
        menuItems.add("标题[Moder学院！]图标[" + QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "college.png") + "]");
        menuItems.add("" + QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "tutorial.png") + "]");
        menuItems.add("标题[给个好评]图标[" + QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "market.png") + "]");
        menuItems.add("" + QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "thanks.png") + "]");
        // The last entry shows this app's own version name, read from its package.
        menuItems.add("标题[当前版本 " + StringUtil.getVersionName(instance, instance.getPackageName()) + "]图标[" + QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "info.png") + "]");
        menuAdapter = new TextListAdapter(menuItems);
        this.menuList.setAdapter(menuAdapter);
        // Both loaders need the adapters created above and the page widgets from createLayout, so
        // they come last.
        loadMods();
        loadMaps();
        requestInit(false);
    }


    /**
     * Does nothing when notices are disabled; otherwise it shows a dialog and forwards isRefresh
     * to both the confirm and cancel listeners.
     */
    public final void requestInit(final boolean isRefresh) {
        if (!StringUtil.isNoticeDisabled()) {
            final String canyu = StringUtils.resolve("", "");
            final AlertDialogBuilder dialog = new AlertDialogBuilder();
            dialog.show(canyu);
            dialog.confirmListener = new NoticeConfirmListener(this, isRefresh);
            dialog.cancelListener = new NoticeCancelListener(this, isRefresh);
        }
    }

    /**
     * 开始绑定序列
     */

    @Override
    public final void bindListeners() {
        // Every target here comes from createLayout or initUi, including menuList and the three
        // adapters, so this must run after both.
        rootLayout.drawerOpenListener = new DrawerOpenListener();
        rootLayout.drawerCloseListener = new DrawerCloseListener();
        // The back and activity-result listeners are set through the static instance, which is
        // this activity when it is the latest one constructed.
        instance.backPressListener = new BackPressListener(this);
        menuList.itemClickListener = new MenuItemClickListener(this);
        modsLoadingText.clickListener = new ModsHintClickListener(this);
        mapsLoadingText.clickListener = new MapsHintClickListener(this);
        modsList.itemLongClickListener = new ModItemLongClickListener(this);
        mapsList.itemLongClickListener = new MapItemLongClickListener(this);
        instance.resultListener = new ActivityResultListener(this);
        // Each adapter gets its own binder, which receives this activity and turns the stored
        // strings into row views.
        menuAdapter.viewBinder = new MenuItemBinder(this);
        modsAdapter.viewBinder = new ModItemBinder(this);
        mapsAdapter.viewBinder = new MapItemBinder(this);
        mapsList.itemClickListener = new MapItemClickListener(this);
        modsList.itemClickListener = new ModItemClickListener(this);
        drawerIcon.clickListener = new DrawerIconClickListener(this);
        modsTab.clickListener = new ModsTabClickListener(this);
        mapsTab.clickListener = new MapsTabClickListener(this);
        addIcon.clickListener = new AddIconClickListener(this);
    }
    /**
     * 开始创建布局
     */

    @Override
    public final LayoutNode createLayout() {
        // Builds the main tree and keeps every widget it needs later in a field; the returned
        // rootLayout also receives the drawer in initUi.
        rootLayout = new RootContainer(this);
        rootLayout.getView().setId(1);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        topBar = new RootLayout(this);
        rootLayout.addChild(topBar);
        topBar.getView().setId(2);
        topBar.setWidth(-1);
        topBar.setHeight(-1);
        drawerIcon = new ButtonHelper(this);
        topBar.addChild(drawerIcon);
        // The drawer button spans 0.01 to about 0.12 of the width, and the add button spans 0.88
        // to about 0.99, leaving the middle for the tabs.
        drawerIcon.setLeft(drawerIcon.widthPercent(0.01));
        drawerIcon.getView().setId(3);
        drawerIcon.setImage("ui/drawer.png");
        drawerIcon.setWidth(drawerIcon.widthPercent(0.1111));
        drawerIcon.setClickable();
        drawerIcon.setHeight(drawerIcon.heightPercent(0.0578));
        tabLayout = new ColumnPanel(this);
        topBar.addChild(tabLayout);
        // The tab strip starts at 0.2 of the width and is 0.6 wide, so 0.2 is left free on each
        // side.
        tabLayout.setLeft(tabLayout.widthPercent(0.2));
        tabLayout.getView().setId(4);
        tabLayout.setWidth(tabLayout.widthPercent(0.6));
        tabLayout.setOrientation(0);
        // The top-bar items are 0.0578 tall and the content area starts at 0.06, so the pages sit
        // just below them.
        tabLayout.setHeight(tabLayout.heightPercent(0.0578));
        modsTab = new StyledText(this);
        tabLayout.addChild(modsTab);
        modsTab.getView().setId(5);
        modsTab.setText("模组");
        modsTab.setTextColor("#FF000000");
        modsTab.setWidth(-2);
        modsTab.setClickable();
        modsTab.useWeight();
        modsTab.setGravity(17);
        modsTab.setHeight(-1);
        mapsTab = new StyledText(this);
        tabLayout.addChild(mapsTab);
        mapsTab.getView().setId(6);
        mapsTab.setText("地图");
        mapsTab.setTextColor("#FF000000");
        mapsTab.setWidth(-2);
        mapsTab.setClickable();
        mapsTab.useWeight();
        mapsTab.setGravity(17);
        mapsTab.setHeight(-1);
        addIcon = new ButtonHelper(this);
        topBar.addChild(addIcon);
        addIcon.setLeft(addIcon.widthPercent(0.88));
        addIcon.getView().setId(7);
        addIcon.setImage("ui/add.png");
        addIcon.setWidth(addIcon.widthPercent(0.1111));
        addIcon.setClickable();
        addIcon.setHeight(addIcon.heightPercent(0.0578));
        // The toggle view takes the remaining 0.94 of the height and holds the mods page first and
        // the maps page second.
        contentView = new ToggleView(this);
        topBar.addChild(contentView);
        contentView.setTop(contentView.heightPercent(0.06));
        contentView.getView().setId(8);
        contentView.setWidth(-1);
        contentView.setHeight(contentView.heightPercent(0.94));
        modsPage = new ColumnPanel(this);
        contentView.addChild(modsPage);
        modsPage.getView().setId(9);
        modsPage.setWidth(-1);
        modsPage.setOrientation(1);
        modsPage.setHeight(-1);
        // Each page stacks a loading panel and a list layout, both at full height; loadMods and
        // loadMaps switch their visibility so only one is shown.
        modsLoadingLayout = new ColumnPanel(this);
        modsPage.addChild(modsLoadingLayout);
        modsLoadingLayout.getView().setId(11);
        modsLoadingLayout.setWidth(-1);
        modsLoadingLayout.setOrientation(1);
        modsLoadingLayout.setGravity(17);
        modsLoadingLayout.setHeight(-1);
        modsLoadingIndicator = new ListViewHelper(this);
        modsLoadingLayout.addChild(modsLoadingIndicator);
        modsLoadingIndicator.getView().setId(12);
        modsLoadingIndicator.setWidth(-2);
        modsLoadingIndicator.setHeight(-2);
        modsLoadingText = new StyledText(this);
        modsLoadingLayout.addChild(modsLoadingText);
        modsLoadingText.getView().setId(13);
        modsLoadingText.setText("正在加载...");
        modsLoadingText.setWidth(-2);
        modsLoadingText.setClickable();
        modsLoadingText.setHeight(-2);
        modsListLayout = new RootLayout(this);
        modsPage.addChild(modsListLayout);
        modsListLayout.getView().setId(20);
        modsListLayout.setWidth(-1);
        modsListLayout.setHeight(-1);
        modsList = new ItemList(this);
        modsListLayout.addChild(modsList);
        modsList.getView().setId(21);
        modsList.setDividerHeight(0);
        modsList.setWidth(-1);
        // The list takes 0.94 of the height, matching the height of the content area.
        modsList.setHeight(modsList.heightPercent(0.94));
        mapsPage = new ColumnPanel(this);
        contentView.addChild(mapsPage);
        mapsPage.getView().setId(10);
        mapsPage.setWidth(-1);
        mapsPage.setOrientation(1);
        mapsPage.setHeight(-1);
        mapsLoadingLayout = new ColumnPanel(this);
        mapsPage.addChild(mapsLoadingLayout);
        mapsLoadingLayout.getView().setId(14);
        mapsLoadingLayout.setWidth(-1);
        mapsLoadingLayout.setOrientation(1);
        mapsLoadingLayout.setGravity(17);
        mapsLoadingLayout.setHeight(-1);
        mapsLoadingIndicator = new ListViewHelper(this);
        mapsLoadingLayout.addChild(mapsLoadingIndicator);
        mapsLoadingIndicator.getView().setId(16);
        mapsLoadingIndicator.setWidth(-2);
        mapsLoadingIndicator.setHeight(-2);
        mapsLoadingText = new StyledText(this);
        mapsLoadingLayout.addChild(mapsLoadingText);
        mapsLoadingText.getView().setId(17);
        mapsLoadingText.setText("加载地图...");
        mapsLoadingText.setWidth(-2);
        mapsLoadingText.setClickable();
        mapsLoadingText.setHeight(-2);
        mapsListLayout = new RootLayout(this);
        mapsPage.addChild(mapsListLayout);
        mapsListLayout.getView().setId(22);
        mapsListLayout.setWidth(-1);
        mapsListLayout.setHeight(-1);
        mapsList = new ItemList(this);
        mapsListLayout.addChild(mapsList);
        mapsList.getView().setId(23);
        mapsList.setDividerHeight(0);
        mapsList.setWidth(-1);
        mapsList.setHeight(mapsList.heightPercent(0.94));
        return rootLayout;
    }

    /*添加主题背景*/
    @Override
    public final void applyBackground() {
        // The base class runs first; the theme directory is kept in currentPath.
        super.applyBackground();
        //获取主题目录
        StringUtil.loadSetting(XinzyActivity.instance, "主题目录");
        currentPath = StringUtil.getSetting("主题目录");
        String backgroundPath = QuanjblActivity.resolveThemeFile(currentPath, "背景路径", "");
        if (StringUtil.exists(backgroundPath)) {
            // When 背景路径 is a directory, one of its files is chosen at random; an empty directory
            // falls back to the default background.
            if (StringUtil.isDirectory(backgroundPath)) {
                // 背景路径为目录时随机选取其中一张
                String[] backgroundFiles = StringUtil.listFiles(backgroundPath);
                int fileCount = backgroundFiles.length;
                if (fileCount > 0) {
                    backgroundPath = backgroundFiles[StringUtil.random(fileCount - 1)];
                    setBackgroundImage(backgroundPath);
                } else {
                    showDefaultBackground();
                    applyWindowStyle();
                    applyDefaultStatusBar();
                }
            } else {
                setBackgroundImage(backgroundPath);
            }

            // Runs after any branch where the path exists, including the empty-directory case, so
            // there this status bar call and applyWindowStyle come after the default ones.
            StatusBarUtil.setColor(XinzyActivity.instance, 0, 0);
            applyWindowStyle();
        } else {
            // No themed background: the default background, window style and status bar are
            // applied in that order.
            showDefaultBackground();
            applyWindowStyle();
            applyDefaultStatusBar();
        }
    }

    /**
     * Opens the next activity and then sets its transition animation, passing two animation
     * resource ids as raw integers.
     */
    public final void openChengxlb() {
        openActivity(new ChengxlbActivity());
        overridePendingTransition(2130771969, 2130771970);
    }

    /**
     * 开始loadMaps方法
     */
    public final void loadMaps() {
        // Clearing first lets this method be called again as a refresh without duplicating rows.
        mapItems.clear();
        StringBuilder mapExplorerPath = new StringBuilder();
        mapExplorerPath.append(StoragePaths.externalRoot).append("/rustedWarfare/maps/");
        String mapPath = mapExplorerPath.toString();
        StringUtil.loadSetting(this, "游戏包名");
        String gameName = StringUtil.getSetting("游戏包名");
        // If the configured game package is not installed, nothing is scanned and the page shows
        // the install hint instead.
        if (StringUtil.isAppInstalled(XinzyActivity.instance, gameName)) {
            String nomediaFile = StoragePaths.externalRoot + "/rustedWarfare/maps/.nomedia";
            // The .nomedia marker is created when absent, so the preview images in the maps folder
            // are skipped by Android's media scanner.
            if (!StringUtil.exists(nomediaFile)) {
                StringUtil.createFile(nomediaFile);
            }
            String[] mapEntries = StringUtil.listDirectory(mapPath, 0, false);
            int mapCount = mapEntries.length;
            // Only more than one entry counts as having maps; a listing with 0 or 1 entries shows
            // "没有地图".
            if (mapCount > 1) {
                //获取主题目录
                StringUtil.loadSetting(XinzyActivity.instance, "主题目录");
                String themeDir = StringUtil.getSetting("主题目录");
                for (String line : mapEntries) {
                    String iconPath = QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "file.png");
                    // For a directory, the last path segment becomes the displayed name and the
                    // theme's folder icon is used.
                    if (StringUtil.isDirectory(line)) {
                        String[] segments = StringUtil.split(line, "/");
                        String folderName = segments[segments.length - 1];
                        String folderIcon = QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "folder.png");
                        mapItems.add("名称§" + folderName + "§图标§" + folderIcon + "" + line + "§");
                    } else {
                        try {
                            String mapFileName = StringUtil.getFileName(line);
                            String extension = StringUtil.getExtension(line);
                            String iconPathInner = "";
                            if (extension.equals("tmx")) {
                                // 地图预览图与tmx文件同名，后缀为_map.png
                                String separator = "[开头]" + line;
                                String removePrefix = StringUtil.between(separator, "[开头]", ".tmx");
                                iconPathInner = removePrefix + "_map.png";
                                // If no preview image sits next to the map, the generic file icon
                                // is used instead.
                                if (!StringUtil.exists(iconPathInner)) {
                                    iconPathInner = QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "file.png");
                                }
                                mapItems.add("名称§" + mapFileName + "§图标§" + iconPathInner + "" + line + "§");
                            } else {
                                // png and nomedia files are left out, so preview images and the
                                // marker file do not appear as maps.
                                if (extension.equals("png") || extension.equals("nomedia")) {
                                    continue;
                                }
                                iconPath = QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "file.png");
                                mapItems.add("名称§" + mapFileName + "§图标§" + iconPath + "" + line + "§");
                            }
                        } catch (Exception ex) {
                            String fallbackIcon = QuanjblActivity.resolveThemeFile(themeDir, "ui目录", "file.png");
                            mapItems.add("" + fallbackIcon + "" + line + "§");
                        }
                    }
                }
                // With the rows added, the list replaces the loading panel and the adapter is told
                // its data changed.
                mapsLoadingLayout.setVisible(false);
                mapsListLayout.setVisible(true);
                mapsAdapter.notifyDataSetChanged();
                mapsList.setAdapter(mapsAdapter);
            } else {
                // Only the text stays visible; the loading indicator is hidden so the message does
                // not look like progress.
                mapsListLayout.setVisible(false);
                mapsLoadingIndicator.setVisible(false);
                mapsLoadingLayout.setVisible(true);
                mapsLoadingText.setText("没有地图");
            }
        } else {
            mapsListLayout.setVisible(false);
            mapsLoadingIndicator.setVisible(false);
            mapsLoadingLayout.setVisible(true);
            mapsLoadingText.setText("请先安装Rusted Warfare\n如果您使用了第三方游戏包，请点击这里设置。");
        }
    }
    /**
     * 开始loadMods方法
     */

    public final void loadMods() {
        // modItems is emptied first so a reload starts from a clean list.
        modItems.clear();
        StringUtil.loadSetting(this, "游戏包名");
        final String gamePackageName = StringUtil.getSetting("游戏包名");
        String unitsPath = StoragePaths.externalRoot +
                "/rustedWarfare/units/";
        if (StringUtil.isAppInstalled(
                XinzyActivity.instance, gamePackageName)) {
            // Installed but without a units folder, the page asks the user to enable mods in the
            // game.
            if (StringUtil.exists(unitsPath)) {
                String[] modEntries = StringUtil.listDirectory(unitsPath, 0, false);
                if (modEntries.length > 0) {
                    //获取主题目录
                    StringUtil.loadSetting(XinzyActivity.instance, "主题目录");
                    final String themeDir = StringUtil.getSetting("主题目录");
                    // Each entry starts with the defaults 无名称, 无介绍 and the photo icon, which
                    // parsed values may replace.
                    for (String modPath : modEntries) {
                        String description = "无介绍";
                        String title = "无名称";
                        String iconPath = QuanjblActivity.resolveThemeFile(
                                themeDir, "ui目录", "photo.png");
                        // Builds the path of a .nomedia marker inside the entry and creates it
                        // when absent.
                        String nomediaFile = modPath + "/.nomedia";
                        if (!StringUtil.exists(nomediaFile)) {
                            StringUtil.createFile(nomediaFile);
                        }

                        if (StringUtil.isDirectory(modPath)) {
                            // mod-info.txt is read line by line; when a key appears on several
                            // lines, the last one wins.
                            String infoFile = modPath + "/mod-info.txt";
                            if (StringUtil.exists(infoFile)) {
                                String[] infoLines = StringUtil.split(
                                        StringUtil.readFile(infoFile), "\n");

                                for (String infoLine : infoLines) {
                                    if (infoLine.startsWith("title:")) {
                                        // Appending "[结束]" gives between an end marker, so the
                                        // value runs to the end of the line; "title: Tanks" yields
                                        // " Tanks" and then, after one leading space is removed,
                                        // "Tanks".
                                        title = StringUtil.between(infoLine + "[结束]",
                                                "title:", "[结束]");
                                        if (title.startsWith(" ")) {
                                            title = StringUtil.between(
                                                    title + "[结束]", " ", "[结束]");
                                        }
                                    }
                                    if (infoLine.startsWith("description:")) {
                                        description = StringUtil.between(infoLine + "[结束]",
                                                "description:", "[结束]");
                                        // 介绍过长时截取前18个字符
                                        if (description.length() > 18) {
                                            StringBuilder shortDescription = new StringBuilder();
                                            if ("".equals(description)) {
                                                description = "";
                                            } else if (18 <= description.length()) {
                                                description = description.substring(0, 18);
                                            }

                                            description = shortDescription.append(description).append("...").toString();
                                        }
                                    }
                                    if (infoLine.startsWith("thumbnail:")) {
                                        String thumbnail = StringUtil.between(
                                                infoLine + "[结束]", "thumbnail:", "[结束]");
                                        if (thumbnail.startsWith(" ")) {
                                            thumbnail = StringUtil.between(thumbnail + "[结束]", " ", "[结束]");
                                        }
                                        // The thumbnail path is taken relative to the mod folder;
                                        // the photo icon is used when that file does not exist.
                                        iconPath = modPath + "/" + thumbnail;
                                        if (!StringUtil.exists(iconPath)) {
                                            iconPath = QuanjblActivity.resolveThemeFile(
                                                    themeDir, "ui目录", "photo.png");
                                        }
                                    }
                                }
                            } else {
                                // A folder without mod-info.txt uses its last path segment as the
                                // title and 文件夹 as the description.
                                String[] segments = StringUtil.split(modPath, "/");
                                title = segments[segments.length - 1];
                                description = "文件夹";
                            }
                            modItems.add("名称§" + title +
                                    "§介绍§" + description + "§图标§" + iconPath + "§路径§" + modPath + "§");
                        } else {
                            try {
                                String extension = StringUtil.getExtension(modPath);
                                String fileName = StringUtil.getFileName(modPath);
                                String fileDescription;
                                String fileIcon;
                                // Only the rwmod extension is treated as a mod package with the
                                // archive icon; any other file is marked as unrecognised.
                                if (extension.equals("rwmod")) {
                                    fileDescription = "模组包";
                                    fileIcon = QuanjblActivity.resolveThemeFile(
                                            themeDir, "ui目录", "archiver.png");
                                } else {
                                    fileDescription = "无法识别此文件";
                                    fileIcon = QuanjblActivity.resolveThemeFile(
                                            themeDir, "ui目录", "file.png");
                                }
                                modItems.add("名称§" + fileName + "§介绍§" + fileDescription
                                        + "§图标§" + fileIcon + "§路径§" + modPath + "§");
                            } catch (Exception ex) {
                                String fallbackIcon = QuanjblActivity.resolveThemeFile(
                                        themeDir, "ui目录", "file.png");
                                modItems.add("" + fallbackIcon + "§路径§" + modPath + "§");
                            }
                        }
                    }
                    if (modItems.size() > 0) {
                        // The list replaces the loading panel, and the adapter is notified and set
                        // on the list again.
                        modsLoadingLayout.setVisible(false);
                        modsListLayout.setVisible(true);
                        modsAdapter.notifyDataSetChanged();
                        modsList.setAdapter(modsAdapter);
                    } else {
                        modsListLayout.setVisible(false);
                        modsLoadingIndicator.setVisible(false);
                        modsLoadingLayout.setVisible(true);
                        modsLoadingText.setText("没有Mod");
                    }
                } else {
                    modsListLayout.setVisible(false);
                    modsLoadingIndicator.setVisible(false);
                    modsLoadingLayout.setVisible(true);
                    modsLoadingText.setText("没有Mod");
                }
            } else {
                modsListLayout.setVisible(false);
                modsLoadingIndicator.setVisible(false);
                modsLoadingLayout.setVisible(true);
                modsLoadingText.setText("请在游戏中启用Mod");
            }
        } else {
            // Without the configured game package, the hint text is shown; its click listener
            // comes from bindListeners.
            modsListLayout.setVisible(false);
            modsLoadingIndicator.setVisible(false);
            modsLoadingLayout.setVisible(true);
            modsLoadingText.setText("请先安装Rusted Warfare\n如果您使用了第三方游戏包，请点击这里设置。");
        }
    }

    /**
     * Builds one row layout with an image on the left and a title and description beside it, each
     * registered under a name so a caller can look them up in the returned group.
     */
    public final NamedViewGroup buildPluginItemLayout() {
        final NamedViewGroup treeRoot = new NamedViewGroup();
        final RootLayout root;
        root = new RootLayout(this);
        treeRoot.put("自适应布局1", root);
        root.getView().setId(1);
        root.setPadding(10);
        root.setWidth(-1);
        root.setHeight(-2);
        final ButtonHelper pluginImage;
        pluginImage = new ButtonHelper(this);
        treeRoot.put("插件图片框", pluginImage);
        root.addChild(pluginImage);
        // The image spans from about 0.0009 to 0.126 of the width, and both text views start at
        // 0.15, just to its right.
        pluginImage.setLeft(pluginImage.widthPercent(0.0009));
        pluginImage.setTop(pluginImage.heightPercent(0.0));
        pluginImage.getView().setId(2);
        pluginImage.setWidth(pluginImage.widthPercent(0.1250));
        pluginImage.setHeight(pluginImage.heightPercent(0.065));
        final StyledText pluginTitle;
        pluginTitle = new StyledText(this);
        treeRoot.put("标题文本框", pluginTitle);
        root.addChild(pluginTitle);
        pluginTitle.setLeft(pluginTitle.widthPercent(0.150));
        pluginTitle.getView().setId(3);
        pluginTitle.setText("标题");
        pluginTitle.setTextSize(15);
        pluginTitle.setTextColor("#FF000000");
        pluginTitle.setWidth(-2);
        pluginTitle.setHeight(-2);
        final StyledText pluginDesc;
        pluginDesc = new StyledText(this);
        treeRoot.put("介绍文本框", pluginDesc);
        root.addChild(pluginDesc);
        pluginDesc.setLeft(pluginDesc.widthPercent(0.150));
        // The description sits 0.038 of the height below the title's top, within the row's
        // 0.065-tall image area.
        pluginDesc.setTop(pluginDesc.heightPercent(0.038));
        pluginDesc.getView().setId(4);
        pluginDesc.setText("介绍");
        pluginDesc.setWidth(-2);
        pluginDesc.setHeight(-2);
        return treeRoot;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the base class setup runs here; the layout and binding steps are the overridden
        // methods above.
        super.onCreate(savedInstanceState);


          }

}
