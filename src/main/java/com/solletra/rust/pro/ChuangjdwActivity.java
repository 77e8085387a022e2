/*
 * Sets up a searchable, selectable list screen backed by templateItems and selectedItems. On first
 * use, loadContent unpacks the bundled base.rp asset into a template folder under the app's files
 * directory. It then themes the views, binds an ItemAdapter over both lists and starts a
 * LoadItemsTask with an empty keyword on a background thread. bindListeners attaches the search,
 * delete, back, list and item click and long-click handlers, and needs itemAdapter to exist
 * already. The two static helpers rewrite one "key:value" entry in a text and take the last
 * segment of a path.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class ChuangjdwActivity extends BaseActivity {

    /**
     * Set by the constructor to the newest screen. loadContent and bindListeners use it.
     */
    public static ChuangjdwActivity instance = null;
    public ItemAdapter itemAdapter;
    public ColumnPanel contentLayout;
    public ListViewHelper headerView;
    public StyledText loadingLabel;
    public SelectableList listView;
    private RootLayout rootLayout;
    private ButtonHelper backButton;
    private StyledText createLabel;
    private ButtonHelper searchButton;
    private ButtonHelper deleteButton;
    /**
     * Both lists are created once and handed to the ItemAdapter, so the adapter and the code that
     * fills them work on the same objects.
     */
    public StringItemList templateItems = new StringItemList(), selectedItems = new StringItemList();

    public ChuangjdwActivity() {
        instance = this;
    }

    // Replaces the value of the "key:value" line for the given key.
    public static String replaceKeyValue(String text, String key, String value) {
        // Example: text "a:1\nb:2", key "b", value "9" gives padded "a:1\nb:2\n" and oldValue "2",
        // so the result is "a:1\nb:9\n". The result gains a trailing newline when the key is
        // found; otherwise the text is returned unchanged.
        if (text.contains(key + ":")) {
            // The added newline gives the last line an end marker, so its value can be read up to
            // its end.
            String padded = text + "\n";
            String oldValue = StringUtil.between(padded, key + ":", "\n");
            String oldEntry = key + ":" + oldValue;
            String newEntry = key + ":" + value;
            text = StringUtil.replace(padded, oldEntry, newEntry);
        }
        return text;
    }

    public static String lastPathSegment(String path) {
        // Splits on '/' and returns the last piece, so "/x/y/unit.ini" gives "unit.ini".
        String[] strArray = StringUtil.split(path, "/");
        return strArray[strArray.length - 1];
    }
    @Override
    public final void loadContent() {
        super.loadContent();
        // Folder that receives the unpacked template. Its existence is what tells later loads the
        // unpack has already happened.
        String staticModDir = instance.getFilesDir().getAbsolutePath()
                + "/template/铁锈助手/";
        String templateArchive = getCacheDir().getAbsolutePath()
                + "/template/base.rp";
        // Unpack the bundled template on first use.
        if (!StringUtil.exists(staticModDir)) {
            // The folder is created before copying. If copyAsset or unzip throws, the exception is
            // dropped, and later loads skip the unpack because the folder now exists.
            StringUtil.createDirectory(staticModDir);
            try {
                StringUtil.copyAsset(instance, "base.rp", templateArchive);
                StringUtil.unzip(templateArchive, staticModDir);
            } catch (Exception e) {
            }
        }
        StringUtil.loadSetting(instance, "主题目录");
        String str皮肤文件目录 = StringUtil.getSetting("主题目录");
        if (Build.VERSION.SDK_INT > 25) {
            String fontPath = QuanjblActivity.resolveThemeFile(str皮肤文件目录, "字体路径", "");
            StyledText 帮助文本 = createLabel;
            帮助文本.setFont(fontPath);
            StyledText 帮助文本1 = loadingLabel;
            帮助文本1.setFont(fontPath);
        }
        ButtonHelper 帮助ui按钮1 = backButton;
        帮助ui按钮1.setImage(QuanjblActivity.resolveThemeFile(str皮肤文件目录, "ui目录", "return.png"));
        ButtonHelper 帮助ui按钮2 = searchButton;
        帮助ui按钮2.setImage(QuanjblActivity.resolveThemeFile(str皮肤文件目录, "ui目录", "search.png"));
        ButtonHelper 帮助ui按钮3 = deleteButton;
        帮助ui按钮3.setImage(QuanjblActivity.resolveThemeFile(str皮肤文件目录, "ui目录", "delete.png"));
        // The adapter is built here, before bindListeners reads itemAdapter.
        itemAdapter = new ItemAdapter(templateItems, selectedItems);
        listView.setAdapter(itemAdapter);
        // The first load runs with an empty keyword.
        loadItems("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public final void loadItems(String keyword) {
        // Each call starts a new thread running LoadItemsTask with the given keyword.
        new Thread(new LoadItemsTask(this, keyword)).start();
    }

    @Override
    public final void bindListeners() {
        ButtonHelper 搜索按钮 = searchButton;
        搜索按钮.clickListener = new ChuangjdwSearchListener(this);
        ButtonHelper 帮助ui按钮 = deleteButton;
        帮助ui按钮.clickListener = new ChuangjdwDeleteListener(this);
        ButtonHelper 帮助ui按钮1 = backButton;
        帮助ui按钮1.clickListener = new ChuangjdwBackListener(this);
        SelectableList 列表 = listView;
        列表.itemListener = new ChuangjdwListListener(this);
        ItemAdapter 主题项目适配器 = itemAdapter;
        主题项目适配器.itemClickListener = new ChuangjdwItemListener(this);
        ItemAdapter 主题项目适配器1 = itemAdapter;
        主题项目适配器1.itemLongClickListener = new ChuangjdwLongClickListener(this);
        instance.eventListener = new ChuangjdwEventListener(this);
    }

    @Override
    public final BaseLayout buildContentView() {
        // The root keeps its own field and id 1, unlike the other screens' local roots.
        rootLayout = new RootLayout(this);
        rootLayout.getView().setId(1);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        contentLayout = new ColumnPanel(this);
        rootLayout.addView((LayoutChild) contentLayout);
        contentLayout.getView().setId(2);
        contentLayout.setWidth(-1);
        contentLayout.setOrientation(1);
        contentLayout.setGravity(17);
        contentLayout.setHeight(-1);
        headerView = new ListViewHelper(this);
        contentLayout.addView((LayoutChild) headerView);
        headerView.getView().setId(3);
        headerView.setWidth(-2);
        headerView.setHeight(-2);
        loadingLabel = new StyledText(this);
        contentLayout.addView((LayoutChild) loadingLabel);
        loadingLabel.getTextView().setId(4);
        // Loading text shown in the centered column.
        loadingLabel.setPadding(5);
        loadingLabel.setText("加载中...");
        loadingLabel.setWidth(-2);
        loadingLabel.setHeight(-2);
        backButton = new ButtonHelper(this);
        rootLayout.addView((LayoutChild) backButton);
        backButton.getView().setId(8);
        backButton.setWidth(backButton.widthPercent(0.1111));
        backButton.enableClick();
        backButton.setHeight(backButton.heightPercent(0.0578));
        listView = new SelectableList(this);
        rootLayout.addView((LayoutChild) listView);
        // The list starts below the toolbar at 0.0583 of the height and covers 0.94 of it.
        listView.setTop(listView.heightPercent(0.0583));
        listView.getView().setId(11);
        listView.setScrollBarEnabled(false);
        listView.setWidth(-1);
        listView.setHeight(listView.heightPercent(0.94));
        createLabel = new StyledText(this);
        rootLayout.addView((LayoutChild) createLabel);
        createLabel.setLeft(createLabel.widthPercent(0.1259));
        createLabel.setTop(createLabel.heightPercent(0.0212));
        createLabel.getTextView().setId(9);
        createLabel.setText("创建单位");
        createLabel.setTextColor("#FF000000");
        createLabel.setWidth(-2);
        createLabel.setHeight(-2);
        searchButton = new ButtonHelper(this);
        rootLayout.addView((LayoutChild) searchButton);
        // Search sits furthest right at 0.8694 of the width. Delete sits left of it at 0.737, and
        // both use the back button's size fractions.
        searchButton.setLeft(searchButton.widthPercent(0.8694));
        searchButton.getView().setId(10);
        searchButton.setWidth(searchButton.widthPercent(0.1111));
        searchButton.enableClick();
        searchButton.setHeight(searchButton.heightPercent(0.0578));
        deleteButton = new ButtonHelper(this);
        rootLayout.addView((LayoutChild) deleteButton);
        deleteButton.setLeft(deleteButton.widthPercent(0.737));
        deleteButton.getView().setId(12);
        deleteButton.setWidth(deleteButton.widthPercent(0.1111));
        deleteButton.enableClick();
        deleteButton.setHeight(deleteButton.heightPercent(0.0578));
        return rootLayout;
    }

    @Override
    public final void refreshUi() {
        super.refreshUi();
        updateLayout();
        updateViews();
        updateStyle();
    }
}
