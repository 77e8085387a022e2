/*
 * Builds a screen with a back button, a title, a loading message and a hidden list, and starts a
 * background task to fill it. createLayout must run before onInit, because onInit sets the back
 * icon and fonts on widgets created there. onInit ends by starting ShuqLoadTask on a new thread.
 * The load task and each listener are handed this activity, so they can reach its public fields
 * items, itemList and statusText.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class ShuqActivity extends BaseActivity {
    //声明布局控件
    public ColumnPanel mainLayout;
    public ListViewHelper titleView;
    public StyledText statusText;
    public ItemList itemList;
    private ButtonHelper backButton;
    private StyledText bookmarkTitle;

    public StringItemList items = new StringItemList();

    /**
     * Set in the constructor, so it refers to the most recently constructed ShuqActivity; onInit
     * and bindListeners go through it rather than this.
     */
    public static ShuqActivity instance;

    public ShuqActivity() {
        instance = this;
    }

    @Override
    public final void onInit() {
        super.onInit();
        // The theme directory is loaded into the variable store before it is read on the next
        // line; return.png is then resolved under the theme's "ui目录" entry.
        StringUtil.loadVariable(instance, "主题目录");
        String themePath = StringUtil.getStringVariable("主题目录");
        String folderIconPath = QuanjblActivity.resolveThemeFile(themePath, "ui目录", "return.png");
        backButton.setImagePath(folderIconPath);
        // SDK_INT above 25 means API 26 or newer; on older systems both texts keep their default
        // font.
        if (Build.VERSION.SDK_INT > 25) {
            String typefacePath = QuanjblActivity.resolveThemeFile(themePath, "字体路径", "");
            statusText.setFontPath(typefacePath);
            bookmarkTitle.setFontPath(typefacePath);
        }
        // Started last, so the theme and fonts are applied before the worker runs off the UI
        // thread.
        startLoadingThread();
    }

    @Override
    public final void bindListeners() {
        backButton.clickListener = new ShuqBackClickListener(this);

        // The key listener is stored on the activity itself, not on a widget.
        instance.keyListener = new ShuqKeyListener(this);

        itemList.itemClickListener = new ShuqItemClickListener(this);

    }

    @Override
    public final LayoutNode createLayout() {
        RootLayout rootLayout = new RootLayout(this);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        mainLayout = new ColumnPanel(this);
        rootLayout.addChild(mainLayout);
            mainLayout.getView().setId(R.id.线性布局8);
            mainLayout.setWidth(-1);
            mainLayout.setOrientation(1);
            mainLayout.setGravity(17);
            mainLayout.setHeight(-1);

            titleView = new ListViewHelper(this);
            mainLayout.addChild(titleView);
                titleView.getView().setId(R.id.列表视图2);
                titleView.setWidth(-2);
                titleView.setHeight(-2);

            statusText = new StyledText(this);
            mainLayout.addChild(statusText);
                statusText.getView().setId(R.id.文本框3);
                statusText.setPadding(5);
                statusText.setText("加载书签...");
                statusText.setWidth(-2);
                statusText.setHeight(-2);

            backButton = new ButtonHelper(this);
            rootLayout.addChild(backButton);
                backButton.getView().setId(R.id.按钮4);
                backButton.setWidth(backButton.percentWidth(0.1111));
                backButton.fitImage();
                backButton.setHeight(backButton.percentHeight(0.0578));

            itemList = new ItemList(this);
            rootLayout.addChild(itemList);
                // Created hidden with no dividers, so only the loading text in statusText shows at
                // first.
                itemList.setTop(itemList.percentHeight(0.06));
                itemList.getView().setId(R.id.列表框5);
                itemList.setDividerHeight(0);
                itemList.setVisible(false);
                itemList.setWidth(-1);
                itemList.setHeight(itemList.percentHeight(0.935));

            bookmarkTitle = new StyledText(this);
            rootLayout.addChild(bookmarkTitle);
                bookmarkTitle.setLeft(bookmarkTitle.percentWidth(0.1259));
                bookmarkTitle.setTop(bookmarkTitle.percentHeight(0.0159));
                bookmarkTitle.getView().setId(R.id.文本框6);
                bookmarkTitle.setText("书签");
                bookmarkTitle.setTextSize(15);
                bookmarkTitle.setTextColor("#FF000000");
                bookmarkTitle.setWidth(-2);
                bookmarkTitle.setHeight(-2);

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

    public final void startLoadingThread() {
        new Thread(new ShuqLoadTask(this)).start();
    }
}
