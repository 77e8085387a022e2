/*
 * Gives every page a fixed lifecycle built from many no-op hook methods and Runnable hook fields,
 * plus helpers for toasts, dialogs, system bar colours and window backgrounds. onCreate fills
 * rootView from the layout hooks and sets it as the content before any data or listener hook runs,
 * so those hooks can reach the views. The private resumed flag lets onResume skip the return hooks
 * on the first show. Many public helpers are aliases that forward to a single implementation:
 * configureWindow, prepareTheme, showDefaultBackground or updateViews.
 */
package com.solletra.rust.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 页面基类。onCreate 依次调用：布局钩子（取第一个非空的）→ 数据钩子 → 监听器钩子 → 窗口与主题钩子；
 * 每次 onResume 调用刷新钩子，从别的页面回来时（不含第一次）再调用返回钩子；返回键交给第一个已设置的返回键钩子，没有则 onExit()。
 * 各页面给同一钩子起了不同名字，这里全部列出，未覆盖的什么也不做。
 */
public class BaseActivity extends Activity {
    /** 输入框确认后收到输入的文字。 */
    public interface InputListener {
        void onInput(String text);
    }

    // 返回键钩子
    public Runnable backPressListener, backKeyListener, onBackKey, keyListener, backListener, eventListener, menuListener,
            viewClickListener, devVersionListener;
    // 从别的页面回来时的钩子
    public Runnable resultListener, resumeListener, stateListener, dataListener, extraMenuListener, textChangeListener;
    /**
     * dismissListener is called when showMessage's dialog closes, and inputListener is called by
     * showInput's OK button.
     */
    public AdapterView.OnItemClickListener menuItemListener;
    public DialogInterface.OnDismissListener dismissListener;
    public InputListener inputListener;
    /**
     * Set in onCreate and cleared by releaseViews; updateViews does nothing while it is null.
     */
    public LayoutNode rootView;
    /**
     * False until the end of the first onResume. This is how a first show is told apart from a
     * return.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first layout hook that returns non-null wins, and the later ones are not called.
        // buildContentView returns a BaseLayout, which is a LayoutNode, so it fits the same field.
        rootView = buildLayout();
        if (rootView == null) {
            rootView = createLayout();
        }
        if (rootView == null) {
            rootView = buildContentView();
        }
        if (rootView == null) {
            rootView = onCreateLayout();
        }
        // When every layout hook returns null, no content view is set here.
        if (rootView != null) {
            setContentView(rootView.getView());
        }
        // The data hooks run after setContentView so they can use views inside rootView.
        initData();
        loadContent();
        setupViews();
        initialize();
        initViews();
        onInit();
        initUi();
        onInitData();
        bindListeners();
        bindEvents();
        onInitListeners();
        // By default prepareWindow forwards to configureWindow, so the soft input mode is applied
        // twice in a row.
        prepareWindow();
        configureWindow();
        // Theme and background are applied after all listener hooks. applyBackground does nothing
        // unless a subclass overrides it.
        applyTheme();
        applyBackground();
        onSetup();
        postInit();
        onPostLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh hooks run on every resume, including the first, and always before the return
        // hooks.
        refreshUi();
        refreshAll();
        refresh();
        refreshOnShow();
        if (resumed) {
            // Unlike the back-key hooks, every non-null return hook runs, in this order.
            for (Runnable hook : new Runnable[]{resultListener, resumeListener, stateListener, dataListener, extraMenuListener, textChangeListener}) {
                if (hook != null) {
                    hook.run();
                }
            }
        }
        // Set only after the hooks, so the very first resume never runs them.
        resumed = true;
    }

    @Override
    public void onBackPressed() {
        // Only the first non-null hook in this order runs. For example, with both backKeyListener
        // and menuListener set, only backKeyListener runs.
        for (Runnable hook : new Runnable[]{backPressListener, backKeyListener, onBackKey, keyListener, backListener, eventListener,
                menuListener, viewClickListener, devVersionListener}) {
            if (hook != null) {
                hook.run();
                return;
            }
        }
        // Reached only when every back-key hook is null.
        onExit();
    }

    // 布局钩子
    public LayoutNode buildLayout() {
        // Each layout hook defaults to null, so a subclass overrides just the one it uses.
        return null;
    }

    public LayoutNode createLayout() {
        return null;
    }

    public BaseLayout buildContentView() {
        return null;
    }

    public LayoutNode onCreateLayout() {
        return null;
    }

    // 数据钩子
    public void initData() {
    }

    /**
     * The data hooks are called one after another in the order listed in onCreate; overriding one
     * leaves the others as no-ops.
     */
    public void loadContent() {
    }

    public void setupViews() {
    }

    public void initialize() {
    }

    public void initViews() {
    }

    public void onInit() {
    }

    public void initUi() {
    }

    public void onInitData() {
    }

    // 监听器钩子
    public void bindListeners() {
    }

    public void bindEvents() {
    }

    public void onInitListeners() {
    }

    // 窗口与主题钩子
    public void onSetup() {
    }

    /**
     * onSetup, postInit and onPostLayout are the last calls in onCreate, after the window, theme
     * and background hooks.
     */
    public void postInit() {
    }

    public void onPostLayout() {
    }

    public void applyBackground() {
    }

    // 刷新钩子
    public void refreshUi() {
    }

    /**
     * The refresh hooks are called in the order refreshUi, refreshAll, refresh, refreshOnShow.
     */
    public void refreshAll() {
    }

    public void refresh() {
    }

    public void refreshOnShow() {
    }

    /** 没有返回键钩子时按返回键：关闭页面。 */
    public void onExit() {
        // This is the default back action, separate from closePage so a subclass can change one
        // without the other.
        finish();
    }

    public void closePage() {
        finish();
    }

    /** 打开 target 所属的页面，返回时触发返回钩子。 */
    public void openActivity(Activity target) {
        // Only the class of target is used to build the Intent, and the instance passed in is not
        // used otherwise. Request code 0 starts the page for a result.
        startActivityForResult(new Intent(this, target.getClass()), 0);
    }

    public void showToast(final String text) {
        // Posted with runOnUiThread so it can be called from any thread.
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    public void showMessage(String text) {
        showToast(text);
    }

    /** 消息框，关闭时交给 dismissListener。 */
    public void showMessage(final String title, final String message) {
        // Also posted to the UI thread. dismissListener is read only when the dialog closes, so it
        // can be set after this call.
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null)
                .setOnDismissListener(d -> {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(d);
                    }
                }).show());
    }

    /** 输入框，确定后把文字交给 inputListener。 */
    public void showInput(String title, String text) {
        // The field starts with text. Cancelling closes the dialog without calling inputListener.
        final EditText input = new EditText(this);
        input.setText(text);
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton("确定", (d, which) -> {
                    if (inputListener != null) {
                        inputListener.onInput(input.getText().toString());
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    // 窗口
    public void configureWindow() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens so that input fields stay
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void prepareWindow() {
        configureWindow();
    }

    public void setupWindow() {
        configureWindow();
    }

    public void applyWindowStyle() {
        configureWindow();
    }

    public void configureHardwareAcceleration() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    public void configureOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** 白色状态栏，深色图标。 */
    public void configureStatusBar() {
        getWindow().setStatusBarColor(0xFFFFFFFF);
        // setSystemUiVisibility replaces all other system UI visibility flags on the decor view
        // with this single flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void applyStatusBarStyle() {
        configureStatusBar();
    }

    public void applyDefaultStatusBar() {
        configureStatusBar();
    }

    public void configureNavigationBar() {
        getWindow().setNavigationBarColor(0xFFFFFFFF);
    }

    public void applyNavigationBarStyle() {
        configureNavigationBar();
    }

    // 主题：状态栏和导航栏的样式
    public void applyTheme() {
        // Every theme alias ends in prepareTheme, which makes both the status bar and the
        // navigation bar white.
        prepareTheme();
    }

    public void prepareTheme() {
        configureStatusBar();
        configureNavigationBar();
    }

    public void setupTheme() {
        prepareTheme();
    }

    public void updateStyle() {
        prepareTheme();
    }

    public void refreshColors() {
        prepareTheme();
    }

    // 背景
    public void showDefaultBackground() {
        // Replaces any image background set earlier by setBackgroundImage.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setupBackground() {
        showDefaultBackground();
    }

    public void refreshBackground() {
        showDefaultBackground();
    }

    /** DaimbjActivity 的刷新钩子名，依次对应 refreshBackground、refreshFont、refreshColors。 */
    public void fillKeywords() {
        refreshBackground();
    }

    public void displayDatabaseInfo() {
        refreshFont();
    }

    public void fastAddException() {
        refreshColors();
    }

    /** 图片作窗口背景；读不到时用默认背景。 */
    public void setBackgroundImage(String path) {
        // When ViewComponent.loadBitmap returns null, the page falls back to the plain white
        // background.
        Bitmap bitmap = ViewComponent.loadBitmap(this, path);
        if (bitmap == null) {
            showDefaultBackground();
        } else {
            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        }
    }

    // 视图：重新布局并重绘
    public void updateViews() {
        // requestLayout schedules a new measure and layout pass and invalidate schedules a redraw;
        // all the aliases below forward here.
        if (rootView != null) {
            rootView.getView().requestLayout();
            rootView.getView().invalidate();
        }
    }

    public void updateLayout() {
        updateViews();
    }

    public void updateState() {
        updateViews();
    }

    public void refreshImages() {
        updateViews();
    }

    public void refreshFonts() {
        updateViews();
    }

    public void refreshFont() {
        updateViews();
    }

    public void prepareContent() {
        updateViews();
    }

    public void attachContent() {
        updateViews();
    }

    public void finishSetup() {
        updateViews();
    }

    /** 打开页面时不弹出键盘。 */
    public void prepareInput() {
        // Replaces the resize mode set by configureWindow, because setSoftInputMode sets the whole
        // mode value.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** 页面关闭前放开控件树。 */
    public void releaseViews() {
        // After this call, updateViews and its aliases do nothing.
        rootView = null;
    }
}
