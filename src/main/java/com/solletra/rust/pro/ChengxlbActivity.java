/*
 * Shows a list screen whose rows come from dataList, which a ChengxlbLoadTask fills on a
 * background thread. buildContentView makes the back button, the title and the ItemList.
 * loadContent themes those views, makes sure an app_icon folder exists in the cache, binds a
 * TextListAdapter over dataList and starts the load. bindListeners then attaches the back, event,
 * list and item-click handlers. The adapter and the load task share dataList.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class ChengxlbActivity extends BaseActivity {

    /**
     * Set by the constructor to the newest screen. loadContent uses it to reach the cache
     * directory.
     */
    public static ChengxlbActivity instance = null;

    public ChengxlbActivity() {
        instance = this;
    }

    public TextListAdapter listAdapter;
    public ColumnPanel contentLayout;
    public ItemList packListView;
    private ListViewHelper headerView;
    private ButtonHelper backButton;
    private StyledText titleLabel;
    /**
     * Created with the object and never reassigned, so the adapter made in loadContent and the
     * load task share one list.
     */
    public StringItemList dataList = new StringItemList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void loadContent() {
        super.loadContent();
        StringUtil.loadSetting(instance, "主题目录");
        String str皮肤文件目录 = StringUtil.getSetting("主题目录");
        ButtonHelper 帮助ui按钮 = backButton;
        帮助ui按钮.setImage(QuanjblActivity.resolveThemeFile(str皮肤文件目录, "ui目录", "return.png"));
        if (Build.VERSION.SDK_INT > 25) {
            String fontPath = QuanjblActivity.resolveThemeFile(str皮肤文件目录, "字体路径", "");
            StyledText 帮助文本 = titleLabel;
            帮助文本.setFont(fontPath);
        }
        // The folder is created before the load thread starts, so it already exists when the task
        // runs.
        String iconDir = instance.getCacheDir().getAbsolutePath() + "/app_icon/";
        if (!StringUtil.exists(iconDir)) {
            StringUtil.createDirectory(iconDir);
        }
        // The adapter has to exist before bindListeners runs, because bindListeners sets its
        // itemClickListener.
        listAdapter = new TextListAdapter(dataList);
        packListView.setAdapter(listAdapter);
        startLoading();
    }

    @Override
    public final void bindListeners() {
        ButtonHelper 帮助ui按钮 = backButton;
        帮助ui按钮.clickListener = new ChengxlbBackListener(this);
        instance.eventListener = new ChengxlbEventListener(this);
        ItemList 列表 = packListView;
        列表.itemListener = new SelectListener(this);
        TextListAdapter 文本列表适配器 = listAdapter;
        文本列表适配器.itemClickListener = new TextItemClickListener(this);
    }

    @Override
    public final BaseLayout buildContentView() {
        RootLayout linearLayout = new RootLayout(this);
        linearLayout.setWidth(-1);
        linearLayout.setHeight(-1);
        contentLayout = new ColumnPanel(this);
        linearLayout.addView((LayoutChild) contentLayout);
        contentLayout.getView().setId(2);
        contentLayout.setWidth(-1);
        contentLayout.setOrientation(1);
        // Gravity 17 equals Gravity.CENTER, so the header is centered in the column.
        contentLayout.setGravity(17);
        contentLayout.setHeight(-1);
        headerView = new ListViewHelper(this);
        contentLayout.addView((LayoutChild) headerView);
        headerView.getView().setId(3);
        headerView.setWidth(-2);
        headerView.setHeight(-2);
        backButton = new ButtonHelper(this);
        linearLayout.addView((LayoutChild) backButton);
        backButton.getView().setId(1);
        backButton.setWidth(backButton.widthPercent(0.1111));
        backButton.enableClick();
        backButton.setHeight(backButton.heightPercent(0.0578));
        packListView = new ItemList(this);
        linearLayout.addView((LayoutChild) packListView);
        // The list starts below the toolbar at 0.06 of the height and fills 0.93 of it, with no
        // dividers, no scroll bar and fast scroll turned on.
        packListView.setTop(packListView.heightPercent(0.06));
        packListView.getListView().setId(5);
        packListView.setDividerHeight(0);
        packListView.setScrollBarEnabled(false);
        packListView.setWidth(-1);
        packListView.enableFastScroll();
        packListView.setHeight(packListView.heightPercent(0.93));
        titleLabel = new StyledText(this);
        linearLayout.addView((LayoutChild) titleLabel);
        titleLabel.setLeft(titleLabel.widthPercent(0.1259));
        titleLabel.setTop(titleLabel.heightPercent(0.0169));
        titleLabel.getTextView().setId(6);
        titleLabel.setText("设置游戏包");
        titleLabel.setTextSize(15);
        titleLabel.setTextColor("#FF000000");
        titleLabel.setWidth(-2);
        titleLabel.setHeight(-2);
        return linearLayout;
    }

    @Override
    public final void refreshUi() {
        super.refreshUi();
        updateLayout();
        updateViews();
        updateStyle();
    }

    // Fills the list on a background thread.
    public final void startLoading() {
        // Each call starts a separate thread, and the task receives this screen.
        new Thread(new ChengxlbLoadTask(this)).start();
    }
}
