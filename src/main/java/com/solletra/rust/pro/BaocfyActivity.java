/*
 * Edits one translation entry. initData reads a source text and its current translation out of the
 * shared QuanjblActivity.configPath string and shows them in an original-text label and an
 * editable input. When not offline, it also prepares one request per translation service, each
 * with its own result and error listener. buildLayout must run before initData and bindListeners,
 * because both dereference the view fields it assigns. The static instance lets listener classes
 * and dialogs reach the screen, and showEditDialog offers a chosen service result for the edit
 * box.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

/**
 * Shows an original text next to the translations of three services
 * and lets the user edit the translated text.
 */
public class BaocfyActivity extends BaseActivity {

    /** Singleton reference for static callbacks. */
    public static BaocfyActivity instance;

    // Original string and retrieved translation
    private String sourceText;
    /**
     * Set from configPath in initData and also appended to the text of each service request.
     */
    private String translatedText;

    // Layout references
    private ButtonHelper backButton;
    private ButtonHelper saveButton;
    private CardLayout scrollContainer;
    private ColumnPanel editorLayout;
    /**
     * Public, like the status labels and translationInput, so the listener classes given this
     * screen can reach them.
     */
    public StyledText originalEditor;
    private ColumnPanel translationLayout;
    private StyledText translationLabel;
    public CodeEditorView translationInput;
    public StyledText baiduStatus;
    public StyledText youdaoStatus;
    public StyledText microsoftStatus;
    private ButtonHelper linkButton;
    private StyledText editTranslationButton;

    /**
     * Each new instance overwrites the static field, so it always points at the most recently
     * constructed screen.
     */
    public BaocfyActivity() {
        // assign singleton reference
        instance = this;
    }

    @Override
    public final void initData() {
        super.initData();
        // instance already equals this here because the constructor set it, and the setting is
        // handled before getSetting reads it on the next line.
        StringUtil.ensureSetting(instance, "主题目录");

        String path = StringUtil.getSetting("主题目录");
        // assign icons according to directories
        backButton.setImage(QuanjblActivity.resolveThemeFile(path,"ui目录", "return.png"));
        saveButton.setImage(QuanjblActivity.resolveThemeFile(path,"ui目录", "save.png"));
        linkButton.setImage(QuanjblActivity.resolveThemeFile(path, "ui目录","link.png"));
        // load fonts when applicable
        if (Build.VERSION.SDK_INT > 25) {
            String fontPath =QuanjblActivity.resolveThemeFile(path, "字体路径", "");
            originalEditor.setFont(fontPath);
            translationLabel.setFont(fontPath);
            baiduStatus.setFont(fontPath);
            youdaoStatus.setFont(fontPath);
            microsoftStatus.setFont(fontPath);
            editTranslationButton.setFont(fontPath);
            translationInput.setFont(fontPath);
        }
        // Extract the source text and its translation
        String gsonstring;
        gsonstring=QuanjblActivity.configPath;
        // Both values are cut from the same configPath string: the source is the text between the
        // 翻译§ marker and the next §, and the translation is the text between 译文§ and the next §.
        sourceText =StringUtil.between(gsonstring,"翻译§", "§");
        translatedText =StringUtil.between(gsonstring,"译文§", "§");
        String title = "翻译§" + sourceText + "§译文§" + translatedText+"§";
        // This replaces the 原文: placeholder that buildLayout put in the label.
        originalEditor.setText(sourceText);
        translationInput.setText(translatedText);
        // When offline, no request objects are built, so the three status labels keep their
        // 正在翻译... placeholder.
        if (!StringUtil.isOffline()){
            // The current translation, not the source text, is what goes into each service's
            // request text.
            String plugin=translatedText;
            // one request per translation service, each with its result and error callbacks
            AlertDialogBuilder baidu = new AlertDialogBuilder();
            baidu.setText(StringUtils.decode("", "")
                    + plugin + StringUtils.decode("", ""));
            baidu.onResult = new BaiduResultListener(this);
            baidu.onError = new BaiduErrorListener(this);

            AlertDialogBuilder youdao = new AlertDialogBuilder();
            youdao.setText(StringUtils.decode("", "")
                    + plugin);
            youdao.onResult = new YoudaoResultListener(this);
            youdao.onError = new YoudaoErrorListener(this);

            AlertDialogBuilder Microsoft= new AlertDialogBuilder();
            Microsoft.setText(StringUtils.decode("", "")
                    + plugin);
            Microsoft.onResult = new MicrosoftResultListener(this);
            Microsoft.onError = new MicrosoftErrorListener(this);
        }
    }



    @Override
    public final void postInit() {
        super.postInit();
        applyTheme();
        applyStatusBarStyle();
        applyNavigationBarStyle();
    }

    /**
     * Asks whether the given translation should be filled into the edit box,
     * unless it is a failure or progress message.
     *
     * @param result The translation result text.
     */
    public final void showEditDialog(String result) {
        // Only exact matches are filtered: any other string, including an empty one, still opens
        // the dialog, and a null result throws NullPointerException at equals.
        if (!result.equals("翻译失败。") && !result.equals("正在翻译...")) {
            // The dialog takes the static instance as its context and has an empty title; the
            // confirm listener receives the exact result string.
            ConfirmDialog baidu = new ConfirmDialog(BaocfyActivity.instance, "", "要在编辑框内填入 " + result + " 嘛？", "确定");
            baidu.setNegativeText("取消");
            baidu.show();
            baidu.onConfirm = new FillTranslationListener(this, result);
        }
    }

    @Override
    public final void bindListeners() {
        // click on the original text
        originalEditor.onClick = new OriginalTextClickListener(this);
        // click on the Baidu translation
        baiduStatus.onClick = new BaiduStatusClickListener(this);
        // click on the Youdao translation
        youdaoStatus.onClick = new YoudaoStatusClickListener(this);
        // click on the Microsoft translation
        microsoftStatus.onClick = new MicrosoftStatusClickListener(this);


        // handle link button clicks
        linkButton.onClick = new LinkButtonClickListener(this);
        // handle back button
        backButton.onClick = new BackButtonClickListener(this);
        // handle the back key
        BaocfyActivity.instance.onBackKey = new BackKeyListener(this);

        // handle save button
        saveButton.onClick = new SaveButtonClickListener(this);
    }

    @Override
    public final LayoutNode buildLayout() {
        RootLayout rl = new RootLayout(this);
        rl.setWidth(-1);
        rl.setHeight(-1);
        // Back, link and save share the top row of the root layout. Back sits at the left edge,
        // link at 0.7583 of the scaled width and save at 0.8787. Link therefore ends at 0.7583 +
        // 0.1111 = 0.8694, just before save begins.
        backButton = new ButtonHelper(this);
        rl.addView(backButton);
        backButton.getView().setId(1);
        backButton.setWidth(backButton.scaleWidth(0.1111));
        backButton.enableClick();
        backButton.setHeight(backButton.scaleHeight(0.0578));
        saveButton = new ButtonHelper(this);
        rl.addView(saveButton);
        saveButton.setMarginLeft(saveButton.scaleWidth(0.8787));
        saveButton.getView().setId(2);
        saveButton.setWidth(saveButton.scaleWidth(0.1111));
        saveButton.enableClick();
        saveButton.setHeight(saveButton.scaleHeight(0.0578));
        scrollContainer = new CardLayout(this);
        rl.addView(scrollContainer);
        // The top margin of 0.0583 is just over the 0.0578 button height, so the scrolling content
        // starts below the button row as long as both scale against the same height.
        scrollContainer.setMarginTop(scrollContainer.scaleHeight(0.0583));
        scrollContainer.getView().setId(3);
        scrollContainer.setWidth(-1);
        scrollContainer.setHeight(-1);
        editorLayout = new ColumnPanel(this);
        scrollContainer.addView(editorLayout);
        editorLayout.getView().setId(4);
        editorLayout.setWidth(-1);
        editorLayout.setOrientation(1);
        editorLayout.setHeight(-1);
        originalEditor = new StyledText(this);
        editorLayout.addView(originalEditor);
        originalEditor.getTextView().setId(5);
        originalEditor.setText("原文:");
        originalEditor.setTextSize(15);
        originalEditor.setWidth(-2);
        originalEditor.enableClick();
        originalEditor.setHeight(-2);
        translationLayout = new ColumnPanel(this);
        editorLayout.addView(translationLayout);
        translationLayout.getView().setId(6);
        translationLayout.setWidth(-1);
        // Orientation 0 puts the 译文: label and the input side by side, unlike the vertical
        // editorLayout above, which uses 1.
        translationLayout.setOrientation(0);
        translationLayout.setHeight(-2);
        translationLabel = new StyledText(this);
        translationLayout.addView(translationLabel);
        translationLabel.getTextView().setId(7);
        translationLabel.setText("译文:");
        translationLabel.setWidth(-2);
        translationLabel.setHeight(-2);
        translationInput = new CodeEditorView(this);
        translationLayout.addView(translationInput);
        translationInput.getView().setId(8);
        translationInput.setWidth(-1);
        translationInput.setHeight(-2);
        baiduStatus = new StyledText(this);
        editorLayout.addView(baiduStatus);
        // Ids 10 to 12 come after 9, which goes to linkButton further down; every id in this
        // layout is distinct.
        baiduStatus.getTextView().setId(10);
        baiduStatus.setText("[百度]正在翻译...");
        baiduStatus.setWidth(-2);
        baiduStatus.enableClick();
        baiduStatus.setHeight(-2);
        youdaoStatus = new StyledText(this);
        editorLayout.addView(youdaoStatus);
        youdaoStatus.getTextView().setId(11);
        youdaoStatus.setText("[有道]正在翻译...");
        youdaoStatus.setWidth(-2);
        youdaoStatus.enableClick();
        youdaoStatus.setHeight(-2);
        microsoftStatus = new StyledText(this);
        editorLayout.addView(microsoftStatus);
        microsoftStatus.getTextView().setId(12);
        microsoftStatus.setText("[微软]正在翻译...");
        microsoftStatus.setWidth(-2);
        microsoftStatus.enableClick();
        microsoftStatus.setHeight(-2);
        linkButton = new ButtonHelper(this);
        rl.addView(linkButton);
        linkButton.setMarginLeft(linkButton.scaleWidth(0.7583));
        linkButton.getView().setId(9);
        linkButton.setWidth(linkButton.scaleWidth(0.1111));
        linkButton.enableClick();
        linkButton.setHeight(linkButton.scaleHeight(0.0578));
        editTranslationButton = new StyledText(this);
        rl.addView(editTranslationButton);
        // A left margin of 0.1269 is past the back button's 0.1111 width, and the 0.0169 top
        // margin keeps this label inside the top row, just right of the back button.
        editTranslationButton.setMarginLeft(editTranslationButton.scaleWidth(0.1269));
        editTranslationButton.setMarginTop(editTranslationButton.scaleHeight(0.0169));
        editTranslationButton.getTextView().setId(13);
        editTranslationButton.setText("编辑译文");
        editTranslationButton.setTextSize(15);
        // Opaque black in #AARRGGBB form; none of the other text views in this layout sets a
        // color.
        editTranslationButton.setTextColor("#FF000000");
        editTranslationButton.setWidth(-2);
        editTranslationButton.setHeight(-2);
        return rl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
