/*
 * Lists the theme folders stored under the app's files directory and shows them in a list, or
 * shows a reload message when none are found. initialize creates the adapter over themeItems,
 * binds it to themeList and calls loadThemes. loadThemes also applies the current theme's return
 * icon, title and font. Each theme is stored in themeItems as one '§'-delimited string that
 * records whether its folder has a Manifest.ini. bindListeners reads themeAdapter, so it works
 * only after initThemeList has created it.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class ZhutActivity extends BaseActivity {

    private void initThemeList(){
        // The adapter is built over themeItems, which loadThemes clears and refills before
        // notifying it.
        themeAdapter = new TextListAdapter(themeItems);
        ItemList itemList = themeList;
        itemList.setAdapter(themeAdapter);
        loadThemes();
    }

    public void bindListeners(){
        loadingText.clickListener = new ZhutReloadClickListener(this);
        // themeAdapter must already exist at this point; it is created in initThemeList during
        // initialize.
        themeAdapter.actionListener = new ZhutAdapterListener(this);
        themeList.itemClickListener = new ZhutItemClickListener(this);
        themeList.itemLongClickListener = new ZhutItemLongClickListener(this);
        backButton.clickListener = new ZhutReturnClickListener(this);
        backListener = new ZhutBackListener(this);
    }

    /**
     * Holds the last constructed activity; loadThemes uses it for loadValue and for getFilesDir.
     */
    public static ZhutActivity instance;
    public ZhutActivity() {
        instance = this;
    }



    private ListViewHelper emptyStateLayout;
    public StyledText loadingText;
    private ButtonHelper backButton;
    public StyledText titleText;
    private ColumnPanel contentLayout;
    private ItemList themeList;
    private TextListAdapter themeAdapter;
    /**
     * Each entry is one encoded theme row built in loadThemes.
     */
    public StringItemList themeItems=new StringItemList();





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public final void initialize(){
        super.initialize();
        initThemeList();
    }
   
    /**
     * 绑定事件类
     */
    @Override
    public final void bindEvents(){
        bindListeners();
    }

    /**
     * 你可以在这里把单独元素赋予到这个活动的内存对象。
     */
    @Override
    public final LayoutNode createLayout() {
        RootLayout rootLayout1 = new RootLayout(ZhutActivity.this);
rootLayout1.setWidth(-1);
rootLayout1.setHeight(-1);



        contentLayout = new ColumnPanel(ZhutActivity.this);
rootLayout1.addChild(contentLayout);
//2
contentLayout.getView().setId(2);

contentLayout.setWidth(-1);
contentLayout.setOrientation(1);
contentLayout.setGravity(17);
contentLayout.setHeight(-1);
        emptyStateLayout = new ListViewHelper(ZhutActivity.this);
contentLayout.addChild(emptyStateLayout);
//3
emptyStateLayout.getView().setId(3);

emptyStateLayout.setWidth(-2);
emptyStateLayout.setHeight(-2);
        loadingText = new StyledText(ZhutActivity.this);
contentLayout.addChild(loadingText);
//4
loadingText.getTextView().setId(4);

loadingText.setMargin(5);
loadingText.setText("加载主题...");
loadingText.setWidth(-2);
loadingText.fixSize();
loadingText.setHeight(-2);
        backButton = new ButtonHelper(ZhutActivity.this);
rootLayout1.addChild(backButton);
//1
backButton.getView().setId(1);

backButton.setWidth(backButton.percentOfWidth(0.1111));
backButton.fixSize();
backButton.setHeight(backButton.percentOfHeight(0.0578));

        themeList = new ItemList(ZhutActivity.this);
rootLayout1.addChild(themeList);
//5
themeList.setMarginTop(themeList.percentOfHeight(0.0578));

themeList.getListView().setId(5);
themeList.setDividerHeight(5);
// Stays hidden until loadThemes finds at least one theme folder.
themeList.setVisible(false);
themeList.setWidth(-1);
themeList.setHeight(themeList.percentOfHeight(0.935));
        titleText = new StyledText(ZhutActivity.this);
rootLayout1.addChild(titleText);
//7
titleText.setMarginLeft(titleText.percentOfWidth(0.1269));

titleText.setMarginTop(titleText.percentOfHeight(0.0169));


titleText.getTextView().setId(7);
titleText.setText("主题");
titleText.setTextColor("#FF000000");
titleText.setWidth(-2);
titleText.setHeight(-2);
        return rootLayout1;
       }

    @Override
    public final void onSetup(){
        super.onSetup();
        setupWindow();
        setupTheme();
        setupBackground();
    }
    public final void loadThemes() {
        StringUtil.loadValue(instance, "主题目录");
        String nz =  StringUtil.getValue("主题目录");
        ButtonHelper buttonHelper = backButton;
        buttonHelper.setImage(QuanjblActivity.resolveThemeFile(nz, "ui目录", "return.png"));
        // The title shows the 名称 value read from the current theme's manifest, wrapped as 主题(...).
        titleText.setText("主题("+QuanjblActivity.readManifestValue(nz,"名称")+")");
        // The theme font is applied only above API level 25.
        if (Build.VERSION.SDK_INT>25){
            titleText.setFont(QuanjblActivity.resolveThemeFile(nz,"字体路径",""));
        }
        // The list is cleared first so that a reload does not duplicate rows.
        themeItems.clear();
        String nzs = instance.getFilesDir().getAbsolutePath()+"/theme/";
        boolean themeExists = StringUtil.exists(nzs);
        if (themeExists) {
            String[] themes = StringUtil.listEntries(nzs, 0, false);
            boolean emptyDir = themes.length == 0;
            if (emptyDir) {

            } else {
                for (String ns : themes) {
                    if (StringUtil.isDirectory(ns)) {
                        String infoPath = ns + "/Manifest.ini";

                        // The last path segment names the row: a path ending in '/theme/Dark'
                        // gives 'Dark'.
                        String[] pathParts = StringUtil.split(ns, "/");
                        String dirName = pathParts[pathParts.length-1];
                        if (StringUtil.exists(infoPath)){

                            // Rows are '§'-separated fields: availability 真 or 假, the title, and
                            // then either the folder path or a message that Manifest.ini is
                            // missing.
                            themeItems.add("§可用§真§标题§"+dirName+"§目录§"+ns+"§");
                        }else {
                            themeItems.add("§可用§假§标题§"+dirName+"§信息§清单文件(Manifest.ini)不存在。§");
                        }

                    }

                }
                // The method returns early only when at least one subfolder was found; a theme
                // folder holding only files adds no rows and falls through to the empty state.
                if (themeItems.size()>0){
                    contentLayout.setVisible(false);
                    themeList.setVisible(true);
                    themeAdapter.notifyDataSetChanged();
                    themeList.setAdapter(themeAdapter);
                    return;
                }
            }
        }
        // Reached when the theme folder is missing, empty or has no subfolders: the list is
        // hidden, and loadingText, which carries the reload listener, shows the no-themes message.
        emptyStateLayout.setVisible(false);
        loadingText.setText("没有主题，点击重载。");
        themeList.setVisible(false);
    }
}
