/*
 * Shows a fixed thank-you screen with a back button, a title, an intro line and a list of
 * contributors backed by a single hard-coded entry. createLayout builds the widgets. onInit then
 * themes them and wires items into a TextListAdapter. bindListeners attaches a listener to that
 * adapter, so it relies on onInit having run first. Back-button, key and adapter events each go to
 * a separate listener class that receives this activity.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class TebwxActivity extends BaseActivity {
    //声明布局控件
    private ButtonHelper backButton;
    private StyledText thanksTitle;
    private StyledText thanksText;
    private ItemList contributorList;

    public StringItemList items = new StringItemList();

    /**
     * Set in the constructor, so it always points at the most recently constructed instance.
     */
    public static TebwxActivity instance;
    private TextListAdapter feedbackAdapter;

    public TebwxActivity() {
        instance = this;
    }

    @Override
    public final void onInit() {
        super.onInit();
        StringUtil.loadVariable(instance, "主题目录");
        String themePath = StringUtil.getStringVariable("主题目录");
        String folderIconPath = QuanjblActivity.resolveThemeFile(themePath, "ui目录", "return.png");
        backButton.setImagePath(folderIconPath);
        // Fonts are only applied on API 26 and newer.
        if (Build.VERSION.SDK_INT > 25) {
            String typefacePath = QuanjblActivity.resolveThemeFile(themePath, "字体路径", "");
            thanksTitle.setFontPath(typefacePath);
            thanksText.setFontPath(typefacePath);
        }
        //初始化ListView
        items.add("QQ[12345678]名称[示例用户]内容[收集反馈大量bug并提供建议,参与版本测试。]");
        feedbackAdapter = new TextListAdapter(items);
        contributorList.setAdapter(feedbackAdapter);
    }

    @Override
    public final void bindListeners() {
        instance.keyListener = new TebwxKeyListener(this);

        backButton.clickListener = new TebwxBackClickListener(this);

        // feedbackAdapter is assigned only in onInit, so this line needs onInit to have run before
        // bindListeners.
        feedbackAdapter.itemListener = new TebwxAdapterListener(this);
    }

    @Override
    public final LayoutNode createLayout() {
        RootLayout rootLayout = new RootLayout(this);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        backButton = new ButtonHelper(this);
        rootLayout.addChild(backButton);
            backButton.getView().setId(R.id.按钮1);
            backButton.setWidth(backButton.percentWidth(0.1111));
            backButton.fitImage();
            backButton.setHeight(backButton.percentHeight(0.0578));

        thanksTitle = new StyledText(this);
        rootLayout.addChild(thanksTitle);
            thanksTitle.setLeft(thanksTitle.percentWidth(0.1213));
            thanksTitle.setTop(thanksTitle.percentHeight(0.0183));
            thanksTitle.getView().setId(R.id.文本框2);
            thanksTitle.setText("特别呜谢");
            thanksTitle.setTextColor("#FF000000");
            thanksTitle.setWidth(-2);
            thanksTitle.setHeight(-2);

        thanksText = new StyledText(this);
        rootLayout.addChild(thanksText);
            thanksText.setLeft(thanksText.percentWidth(0.05));
            thanksText.setTop(thanksText.percentHeight(0.06));
            thanksText.getView().setId(R.id.文本框3);
            thanksText.setText("感谢以下人员对铁锈助手做出的贡献，排名不分先后:");
            thanksText.setWidth(-2);
            thanksText.setHeight(-2);

        contributorList = new ItemList(this);
        rootLayout.addChild(contributorList);
            contributorList.setLeft(contributorList.percentWidth(0.05));
            contributorList.setTop(contributorList.percentHeight(0.0959));
            contributorList.getView().setId(R.id.列表框4);
            contributorList.setWidth(contributorList.percentWidth(0.9));
            contributorList.setHeight(contributorList.percentHeight(0.89));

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
