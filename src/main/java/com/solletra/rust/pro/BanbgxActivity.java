/*
 * Shows a full-size vertical column holding a list, with a back button placed in the root layout
 * beside that column. buildLayout creates every view and stores it in a field. initData and
 * bindListeners then dereference footerButton, so both rely on buildLayout having filled it first.
 * initData loads the saved theme directory and takes the button image from its ui folder.
 */
package com.solletra.rust.pro;

import android.os.Bundle;

public class BanbgxActivity extends BaseActivity{

    private ColumnPanel contentLayout;

    private ListViewHelper bodyView;
    private ButtonHelper footerButton;

    @Override
    public final void initData() {
        super.initData();
        StringUtil.loadSetting(this, "主题目录");
        footerButton.setImage(QuanjblActivity.resolveThemeFile(StringUtil.getSetting("主题目录"), "ui目录", "return.png"));
    }



    @Override
    public final void bindListeners() {
        footerButton.clickListener = new BanbgxBackClickListener(this);
    }

    @Override
    public final LayoutNode buildLayout() {
        RootLayout rootLayout = new RootLayout(this);
        // -1 and -2 match Android's MATCH_PARENT and WRAP_CONTENT constants, used the same way
        // throughout this layout.
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        contentLayout = new ColumnPanel(this);
        rootLayout.addView(contentLayout);
        contentLayout.getView().setId(1);
        contentLayout.setWidth(-1);
        contentLayout.setOrientation(1);
        // 17 equals Android's Gravity.CENTER value, so the list is centered inside the column.
        contentLayout.setGravity(17);
        contentLayout.setHeight(-1);

        bodyView = new ListViewHelper(this);
        contentLayout.addView(bodyView);
        bodyView.getView().setId(2);
        bodyView.setWidth(-2);
        bodyView.setHeight(-2);

        footerButton = new ButtonHelper(this);
        // Added to rootLayout rather than to contentLayout, so the button is not one of the
        // centered column's children.
        rootLayout.addView(footerButton);
        footerButton.getView().setId(3);
        footerButton.setWidth(footerButton.scaleWidth(0.1111));
        footerButton.setHeight(footerButton.scaleHeight(0.0578));
        return rootLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
