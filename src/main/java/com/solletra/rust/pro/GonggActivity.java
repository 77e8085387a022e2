/*
 * Shows an announcement page: initialize themes the widgets and starts GonggLoadTask on a new
 * thread for noticeUrl. appendItem sorts each item string by its prefix into a title, an image, a
 * button or plain text, and posts the UI work with runOnUiThread, so it can be called from a
 * background thread. Images are kept in a web_image folder under the app cache and downloaded only
 * when not already there. pendingCount goes up once for each image, button or text item posted
 * from appendItem.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;

public class GonggActivity extends BaseActivity {
    private ButtonHelper toolbar;
    private StyledText titleText;
    public CardLayout headerCard;
    public ColumnPanel itemLayout;
    public ListViewHelper listView;
    public StyledText progressText;
    public ColumnPanel contentLayout;
    /**
     * Set by the constructor and used in bindListeners for the back-press listener.
     */
    private static GonggActivity instance;
    /**
     * Raised by appendItem for cached images, buttons and text; it is not raised when an image has
     * to be downloaded first.
     */
    public int pendingCount = 0;
    public String noticeUrl = "";

    public GonggActivity() {
        instance = this;
    }

    /**
     * Uses widgets created in buildLayout, so the layout must exist before this runs.
     */
    @Override
    public final void initialize() {
        super.initialize();
        noticeUrl = "http://notice.example/announcement";
        StringUtil.loadVariable(this, "主题目录");
        String currentThemePath = StringUtil.getVariable("主题目录");
        // Fonts are applied only on Android 8.0 (API 26) and later.
        if (Build.VERSION.SDK_INT > 25) {
            String style = QuanjblActivity.resolveThemeFile(currentThemePath, "字体路径", "");
            progressText.setTypeface(style);
            titleText.setTypeface(style);
        }
        String buttonPicture = QuanjblActivity.resolveThemeFile(currentThemePath, "ui目录", "return.png");
        toolbar.setImagePath(buttonPicture);
        loadNotice(noticeUrl);
    }

    /**
     * Starts a new thread on every call; nothing here stops two loads from running at once.
     */
    public final void loadNotice(String url) {
        new Thread(new GonggLoadTask(this, url)).start();
    }

    @Override
    public final void bindListeners() {
        toolbar.clickListener = new GonggBackButtonListener(this);

        instance.backPressListener = new GonggBackPressListener(this);

        progressText.clickListener = new GonggProgressTextListener(this);
    }

    /**
     * Empty strings are ignored; the prefix decides how an item is shown.
     */
    public final void appendItem(String itemString) {
        if (!itemString.isEmpty()) {
            // The title text is taken from between "[标题:" and "]".
            if (itemString.startsWith("[标题:")) {
                //这是一个标题，设置到标题文本上
                runOnUiThread(() -> titleText.setText(StringUtil.between(itemString, "[标题:", "]")));
            } else if (itemString.startsWith("[图像:")) {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
                // For "[图像:<url>|文件名:a.png]" the URL is the part before "|" and the file name is
                // "a.png".
                String imageUrl = StringUtil.between(itemString, "[图像:", "|");
                String imageName = StringUtil.between(itemString, "文件名:", "]");
                String pictureTmpFolder = GonggActivity.this.getCacheDir().getAbsolutePath() + "/web_image/";
                if (!StringUtil.exists(pictureTmpFolder)) {
                    StringUtil.createDirectory(pictureTmpFolder);
                }
                String imagePath = pictureTmpFolder + imageName;
                // A file name such as "../x.png" resolves outside web_image, so the item is
                // dropped and nothing is downloaded or shown.
                if (!isInsideFolder(pictureTmpFolder, imagePath)) {
                    return;
                }
                // An image already in the cache is shown directly; otherwise the download is
                // started and the three listeners handle its progress, completion and failure.
                if (!StringUtil.exists(imagePath)) {
                    alertDialogBuilder.download(imageUrl, imagePath);

                    alertDialogBuilder.progressListener = new GonggImageProgressListener(this);

                    alertDialogBuilder.completeListener = new GonggImageCompleteListener(this, imagePath);

                    alertDialogBuilder.errorListener = new GonggImageErrorListener(this);

                } else {
                    pendingCount++;
                    runOnUiThread(new GonggShowImageTask(this, imagePath));
                }

            } else if (itemString.startsWith("[按钮:")) {
                runOnUiThread(new GonggShowButtonTask(this, itemString));
                pendingCount++;
            } else {
                pendingCount++;
                runOnUiThread(new GonggShowTextTask(this, itemString));
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, so only paths that really
     * lie inside folder return true.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            // The trailing separator keeps a sibling such as "web_image2/a.png" from matching the
            // base "web_image".
            String base = new File(folder).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }

    /**
     * Builds the loading panel, the back button, a hidden card holding itemLayout, and the title,
     * and assigns each to a field.
     */
    @Override
    public final LayoutNode buildLayout() {
        RootLayout reserveLayout3 = new RootLayout(this);
        reserveLayout3.setWidth(-1);
        reserveLayout3.setHeight(-1);
        contentLayout = new ColumnPanel(this);
        reserveLayout3.addView((LayoutChild) contentLayout);
        contentLayout.getView().setId(3);
        contentLayout.setVisible(true);
        contentLayout.setWidth(-1);
        contentLayout.setOrientation(1);
        contentLayout.setGravity(17);
        contentLayout.setHeight(-1);
        listView = new ListViewHelper(this);
        contentLayout.addView((LayoutChild) listView);
        listView.getView().setId(4);
        listView.setWidth(-2);
        listView.setHeight(-2);
        progressText = new StyledText(this);
        contentLayout.addView((LayoutChild) progressText);
        progressText.getView().setId(5);
        progressText.setPadding(5);
        progressText.setText("加载数据...");
        progressText.setWidth(-2);
        progressText.enableClick();
        progressText.setHeight(-2);
        toolbar = new ButtonHelper(this);
        reserveLayout3.addView((LayoutChild) toolbar);
        toolbar.getView().setId(1);
        toolbar.setWidth(toolbar.scaleWidth(0.1111));
        toolbar.enableClick();
        toolbar.setHeight(toolbar.scaleHeight(0.0578));

        headerCard = new CardLayout(this);
        reserveLayout3.addView((LayoutChild) headerCard);
        headerCard.setMarginTop(headerCard.scaleHeight(0.0597));
        headerCard.getView().setId(7);
        // The card that holds itemLayout starts hidden.
        headerCard.setVisible(false);
        headerCard.setWidth(-1);
        headerCard.setHeight(headerCard.scaleHeight(0.94));
        itemLayout = new ColumnPanel(this);
        headerCard.addView((LayoutChild) itemLayout);
        itemLayout.getView().setId(8);
        itemLayout.setWidth(-1);
        itemLayout.setOrientation(1);
        itemLayout.setHeight(-1);
        titleText = new StyledText(this);
        reserveLayout3.addView((LayoutChild) titleText);
        titleText.setMarginLeft(titleText.scaleWidth(0.1278));
        titleText.setMarginTop(titleText.scaleHeight(0.0169));
        titleText.getView().setId(2);
        titleText.setText("标题");
        titleText.setTextSize(15);
        titleText.setWidth(-2);
        titleText.setHeight(-2);

        return reserveLayout3;
    }

    /**
     * Calls the base setup first and then the three window steps in this order.
     */
    @Override
    public final void setupViews() {
        super.setupViews();
        prepareWindow();
        attachContent();
        finishSetup();
    }

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
