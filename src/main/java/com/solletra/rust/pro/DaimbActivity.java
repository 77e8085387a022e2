package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

/**
 * Shows selectedPaths through listAdapter in listView. Loading runs on a background thread started
 * from applyTheme.
 */
public class DaimbActivity extends BaseActivity {
    private ButtonHelper titleBar;
    private ListViewHelper searchBarHelper;
    private ButtonHelper searchBar;
    public ItemList listView;
    public ColumnPanel optionsLayout;
    public StyledText loadingLabel;
    public int selectedCount=0;
    public StringItemList selectedPaths =new StringItemList();
    public TextListAdapter listAdapter;


    @Override
    public final LayoutNode createLayout() {
        RootLayout rootPanel = new RootLayout(this);

        rootPanel.setWidth(-1);
        rootPanel.setHeight(-1);

        optionsLayout = new ColumnPanel(this);
        rootPanel.addView(optionsLayout);
        optionsLayout.getView().setId(4);
        optionsLayout.setWidth(-1);
        optionsLayout.setOrientation(1);
        optionsLayout.setGravity(17);
        optionsLayout.setHeight(-1);

        searchBarHelper = new ListViewHelper(this);
        optionsLayout.addView(searchBarHelper);
        searchBarHelper.getView().setId(5);
        searchBarHelper.setWidth(-2);
        searchBarHelper.setHeight(-2);

        titleBar = new ButtonHelper(this);
        rootPanel.addView(titleBar);
        titleBar.getView().setId(1);
        int titleBarHeight = (int) titleBar.percentWidth(0.1111);
        titleBar.setWidth(titleBarHeight);
        titleBar.applyDefaultStyle();
        titleBar.setHeight((int) titleBar.percentHeight(0.0578));

        listView = new ItemList(this);
        rootPanel.addView(listView);
        // The list starts at 0.0597 on the percentHeight scale, just below the 0.0578-tall title
        // bar, and takes 0.938 of that scale.
        listView.setY(listView.percentHeight(0.0597));
        listView.getView().setId(2);
        listView.setDividerEnabled(false);
        listView.setWidth(-1);
        listView.applyDefaultStyle();
        listView.setHeight(listView.percentHeight(0.938));

        loadingLabel = new StyledText(this);
        rootPanel.addView(loadingLabel);
        loadingLabel.setX((int) loadingLabel.percentWidth(0.1278));
        loadingLabel.setY((int) loadingLabel.percentHeight(0.0154));
        loadingLabel.getView().setId(3);
        loadingLabel.setText("加载...");
        loadingLabel.setWidth(-2);
        loadingLabel.setHeight(-2);

        searchBar = new ButtonHelper(this);
        rootPanel.addView(searchBar);
        // The search button sits at 0.88 of percentWidth and is sized exactly like the back
        // button.
        searchBar.setX((int) searchBar.percentWidth(0.88));
        searchBar.getView().setId(7);
        int searchBarHeight = (int) searchBar.percentWidth(0.1111);
        searchBar.setWidth(searchBarHeight);
        searchBar.applyDefaultStyle();
        searchBar.setHeight((int) searchBar.percentHeight(0.0578));

        // The adapter is created with the layout: bindListeners, which sets
        // listAdapter.itemListener, runs before applyTheme.
        listAdapter=new TextListAdapter(selectedPaths);
        listView.setAdapter(listAdapter);
        return rootPanel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        StringUtil.loadSetting(instance,"主题目录");
        String nowTheme=StringUtil.getSetting("主题目录");

        titleBar.setImage(QuanjblActivity.resolveThemeFile(nowTheme, "ui目录", "return.png"));
        searchBar.setImage(QuanjblActivity.resolveThemeFile(nowTheme, "ui目录", "search.png"));
        if (Build.VERSION.SDK_INT > 25) {
            String fontPath= QuanjblActivity.resolveThemeFile(nowTheme, "字体路径", "");
            loadingLabel.setFont(fontPath);
        }
        // Each call starts another load over the same selectedPaths.
        loadInBackground();
    }

    @Override
    public final void bindListeners() {
        searchBar.clickListener=new DaimbSearchListener(this);
        listAdapter.itemListener=new DaimbItemListener(this);
        instance.backListener=new DaimbBackListener(this);
        titleBar.clickListener=new DaimbBackButtonListener(this);
    }

    @Override
    public final void prepareWindow() {
        super.prepareWindow();

        configureWindow();
        configureStatusBar();
        configureNavigationBar();

    }

    /**
     * Assigns the static instance used by applyTheme and bindListeners. A newer DaimbActivity
     * replaces it.
     */
    public DaimbActivity() {
        instance = this;
    }

    public static DaimbActivity instance;
    /**
     * Each call starts a new thread; nothing here stops or joins it.
     */
    public final void loadInBackground() {
        Thread loadThread = new Thread(new DaimbLoadRunnable(this));
        loadThread.start();
    }

}
