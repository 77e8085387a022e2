/*
 * Presents a two-option menu for adding content, with a themed back button and a title. The
 * options come from a brace-delimited list set in createLayout. Selection, back and key events go
 * to listener classes that each receive this activity. onInit only themes widgets built by
 * createLayout, so it must run after it.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class TianjmzActivity extends BaseActivity {
    //声明布局控件
    private ButtonHelper backButton;
    private StyledText addModText;
    public ItemList modList;

    /**
     * Private here, unlike the other activities' public instance fields; the constructor sets it,
     * and onInit and bindListeners read it.
     */
    private static TianjmzActivity instance;

    public TianjmzActivity() {
        instance = this;
    }

    @Override
    public final void onInit() {
        super.onInit();
        StringUtil.loadVariable(instance, "主题目录");
        String themePath = StringUtil.getStringVariable("主题目录");
        String folderIconPath = QuanjblActivity.resolveThemeFile(themePath, "ui目录", "return.png");
        backButton.setImagePath(folderIconPath);
        // Only the title text gets the theme font, and only on API 26 or newer.
        if (Build.VERSION.SDK_INT > 25) {
            String typefacePath = QuanjblActivity.resolveThemeFile(themePath, "字体路径", "");
            addModText.setFontPath(typefacePath);
        }
    }

    @Override
    public final void bindListeners() {
        backButton.clickListener = new TianjmzBackClickListener(this);

        instance.keyListener = new TianjmzKeyListener(this);

        modList.itemClickListener = new TianjmzItemClickListener(this);
    }

    @Override
    public final LayoutNode createLayout() {
        RootLayout rootLayout = new RootLayout(this);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        backButton = new ButtonHelper(this);
        rootLayout.addChild(backButton);
            backButton.getView().setId(R.id.按钮6);
            backButton.setWidth(backButton.percentWidth(0.1111));
            backButton.fitImage();
            backButton.setHeight(backButton.percentHeight(0.0578));

        addModText = new StyledText(this);
        rootLayout.addChild(addModText);
            addModText.setLeft(addModText.percentWidth(0.1343));
            addModText.setTop(addModText.percentHeight(0.0164));
            addModText.getView().setId(R.id.文本框7);
            addModText.setText("添加模组/地图");
            addModText.setTextSize(15);
            addModText.setTextColor("#FF000000");
            addModText.setWidth(-2);
            addModText.setHeight(-2);

        modList = new ItemList(this);
        rootLayout.addChild(modList);
            modList.setTop(modList.percentHeight(0.06));
            modList.getView().setId(R.id.列表框8);
            modList.setDividerHeight(0);
            modList.setWidth(-1);
            // The braces hold a comma-separated list, giving two rows; modList is public, so the
            // listeners holding this activity can reach it.
            modList.setItems("{新建模组,从文件管理器导入}");
            modList.setHeight(modList.percentHeight(0.94));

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
}
