/*
 * Applies a user-chosen bulk text edit to every file with one of the chosen extensions under a
 * directory tree. createLayout builds a scrolling form with a mode spinner, a data field, a
 * replacement field and an extension field whose default is 'ini，txt，template', plus the
 * custom-optimize button. loadTheme sets the return icon and, on newer API levels, the theme font
 * on the labels, inputs and button. applyEdits walks the tree depth-first, rewrites each matching
 * file according to the mode and adds to replacedCount as it edits; the private appendLine joins
 * lines for the line-based modes.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class ZidyyhActivity extends BaseActivity {


    private void loadTheme() {
        StringUtil.loadValue(instance, "主题目录");
        String nz = StringUtil.getValue("主题目录");
        ButtonHelper buttonHelper = this.backButton;
        buttonHelper.setImage(QuanjblActivity.resolveThemeFile(nz, "ui目录", "return.png"));
        // Fonts are applied only above API level 25; below that the views keep whatever font they
        // already had.
        if (Build.VERSION.SDK_INT > 25) {
            String font = QuanjblActivity.resolveThemeFile(nz, "字体路径", "");
            this.modeLabel.setFont(font);
            this.dataLabel.setFont(font);
            this.replaceLabel.setFont(font);
            this.formatLabel.setFont(font);
            this.customOptimizeButton.setFont(font);
            this.optimizeLabel.setFont(font);
            this.dataInput.setFont(font);
            this.replaceInput.setFont(font);
            this.formatInput.setFont(font);
        }
    }

    public void bindListeners() {
        this.modeSpinner.selectListener = new ZidyyhModeSelectListener(this);
        backButton.clickListener = new ZidyyhReturnClickListener(this);
        this.backListener = new ZidyyhBackListener(this);
        this.customOptimizeButton.clickListener = new ZidyyhOptimizeClickListener(this);
    }

    /**
     * Set by the constructor, so it holds the most recently constructed instance; loadTheme passes
     * it to StringUtil.loadValue.
     */
    public static ZidyyhActivity instance;

    public ZidyyhActivity() {
        instance = this;
    }

    private ButtonHelper backButton;
    private CardLayout editLayout;
    private ColumnPanel optionsLayout;
    private ColumnPanel modeRow;
    private StyledText modeLabel;
    public SpinnerView modeSpinner;
    public ActionButton customOptimizeButton;
    private ColumnPanel dataRow;
    public StyledText dataLabel;
    public CodeEditorView dataInput;
    public ColumnPanel replaceRow;
    public StyledText replaceLabel;
    public CodeEditorView replaceInput;
    private ColumnPanel formatRow;
    private StyledText formatLabel;
    public CodeEditorView formatInput;
    private StyledText optimizeLabel;

    /**
     * Only applyEdits changes this, and only by adding, so totals build up across runs. The head,
     * tail and replace modes add one per file, and the line modes add one per changed or inserted
     * line.
     */
    public int replacedCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initialize() {
        super.initialize();
        loadTheme();
    }

    /**
     * 绑定事件类
     */
    @Override
    public final void bindEvents() {
        bindListeners();
    }

    /**
     * 你可以在这里把单独元素赋予到这个活动的内存对象。
     */
    @Override
    public final LayoutNode createLayout() {
        RootLayout rl = new RootLayout(ZidyyhActivity.this);
        rl.setWidth(-1);
        rl.setHeight(-1);


        backButton = new ButtonHelper(ZidyyhActivity.this);
        rl.addChild(backButton);
        //1
        backButton.getView().setId(1);

        backButton.setWidth(backButton.percentOfWidth(0.1111));
        backButton.fixSize();
        backButton.setHeight(backButton.percentOfHeight(0.0578));


        editLayout = new CardLayout(ZidyyhActivity.this);
        rl.addChild(editLayout);
        //3
        editLayout.setMarginTop(editLayout.percentOfHeight(0.0578));

        editLayout.getView().setId(3);

        editLayout.setWidth(-1);
        editLayout.setHeight(editLayout.percentOfHeight(0.93));
        optionsLayout = new ColumnPanel(ZidyyhActivity.this);
        editLayout.addChild(optionsLayout);
        //4
        optionsLayout.getView().setId(4);

        optionsLayout.enableScroll();
        optionsLayout.setWidth(-1);
        optionsLayout.setSpacing(10);
        optionsLayout.setOrientation(1); 
        optionsLayout.setHeight(-1);
        modeRow = new ColumnPanel(ZidyyhActivity.this);
        optionsLayout.addChild(modeRow);
        //5
        modeRow.getView().setId(5);

        modeRow.setWidth(-1);
        modeRow.setOrientation(0);
        modeRow.setHeight(-2);
        modeLabel = new StyledText(ZidyyhActivity.this);
        modeRow.addChild(modeLabel);
        //6
        modeLabel.getTextView().setId(6);

        modeLabel.setText("模式:");
        modeLabel.setWidth(-2);
        modeLabel.setHeight(-2);
        modeSpinner = new SpinnerView(ZidyyhActivity.this);
        modeRow.addChild(modeSpinner);
        //7
        modeSpinner.getSpinner().setId(7);

        modeSpinner.setWidth(-1);
        // applyEdits compares mode against these same literal labels, so an item renamed here no
        // longer reaches its branch; the first entry matches no branch at all.
        modeSpinner.setItems("{请选择,在源文件头添加,在源文件尾添加,在源文件替换,在行开头删除字符串,在行结尾删除字符串,隔行插入}");
        modeSpinner.setHeight(-2);
        dataRow = new ColumnPanel(ZidyyhActivity.this);
        optionsLayout.addChild(dataRow);
        //8
        dataRow.getView().setId(8);

        dataRow.setWidth(-1);
        dataRow.setOrientation(0);
        dataRow.setHeight(-2);
        dataLabel = new StyledText(ZidyyhActivity.this);
        dataRow.addChild(dataLabel);
        //9
        dataLabel.getTextView().setId(9);

        dataLabel.setText("数据:");
        dataLabel.setWidth(-2);
        dataLabel.setHeight(-2);
        dataInput = new CodeEditorView(ZidyyhActivity.this);
        dataRow.addChild(dataInput);
        //10
        dataInput.getView().setId(10);

        dataInput.setWidth(-1);
        dataInput.setHeight(-2);
        replaceRow = new ColumnPanel(ZidyyhActivity.this);
        optionsLayout.addChild(replaceRow);
        //11
        replaceRow.getView().setId(11);

        replaceRow.setWidth(-1);
        replaceRow.setOrientation(0);
        replaceRow.setHeight(-2);
        replaceLabel = new StyledText(ZidyyhActivity.this);
        replaceRow.addChild(replaceLabel);
        //12
        replaceLabel.getTextView().setId(12);

        replaceLabel.setText("替换为:");
        replaceLabel.setWidth(-2);
        replaceLabel.setHeight(-2);
        replaceInput = new CodeEditorView(ZidyyhActivity.this);
        replaceRow.addChild(replaceInput);
        //13
        replaceInput.getView().setId(13);

        replaceInput.setWidth(-1);
        replaceInput.setHeight(-2);
        formatRow = new ColumnPanel(ZidyyhActivity.this);
        optionsLayout.addChild(formatRow);
        //15
        formatRow.getView().setId(15);

        formatRow.setWidth(-1);
        formatRow.setOrientation(0);
        formatRow.setHeight(-2);
        formatLabel = new StyledText(ZidyyhActivity.this);
        formatRow.addChild(formatLabel);
        //16
        formatLabel.getTextView().setId(16);

        formatLabel.setText("文件格式:");
        formatLabel.setWidth(-2);
        formatLabel.setHeight(-2);
        formatInput = new CodeEditorView(ZidyyhActivity.this);
        formatRow.addChild(formatInput);
        //17
        formatInput.getView().setId(17);

        // Extensions are separated by the full-width comma '，', which is what applyEdits splits
        // on; an ASCII comma would leave the whole text as one entry.
        formatInput.setText("ini，txt，template");
        formatInput.setWidth(-1);
        formatInput.setHeight(-2);
        customOptimizeButton = new ActionButton(ZidyyhActivity.this);
        optionsLayout.addChild(customOptimizeButton);
        //14
        customOptimizeButton.getButton().setId(14);

        customOptimizeButton.setText("自定义优化");
        customOptimizeButton.setWidth(-1);
        customOptimizeButton.setRadius(25);
        customOptimizeButton.setStyle(3);
        customOptimizeButton.setBackgroundColor("#FF000000");
        customOptimizeButton.setHeight(-2);
        optimizeLabel = new StyledText(ZidyyhActivity.this);
        rl.addChild(optimizeLabel);
        //18
        optimizeLabel.setMarginLeft(optimizeLabel.percentOfWidth(0.1222));

        optimizeLabel.setMarginTop(optimizeLabel.percentOfHeight(0.0154));

        optimizeLabel.getTextView().setId(18);

        optimizeLabel.setText("自定义优化");
        optimizeLabel.setTextColor("#FF000000");
        optimizeLabel.setWidth(-2);
        optimizeLabel.setHeight(-2);
        return rl;
    }

    @Override
    public final void onSetup() {
        super.onSetup();
        setupWindow();
        setupTheme();
        setupBackground();
    }

    /**
     * Each recursive call passes the same arguments down, so every subdirectory uses the same
     * mode, extensions and strings. A file is rewritten once for each extList entry equal to its
     * extension, so an extension listed twice gets the edit twice.
     */
    public final void applyEdits(String dir, String mode, String exts, String 数据, String 替换为) {
        if (StringUtil.isDirectory(dir)) {
            String[] extList = StringUtil.split(exts, "，");
            String[] files = StringUtil.listFiles(dir);
            if (files.length > 0) {
                for (String p : files) {
                    if (StringUtil.isDirectory(p)) {
                        applyEdits(p, mode, exts, 数据, 替换为);
                    } else {
                        // An exception while reading or writing one file is dropped and the walk
                        // goes on with the next entry.
                        try {
                            String f = StringUtil.getExtension(p);
                            // contains is only a quick filter, and the exact match below decides.
                            // Example: with exts 'ini，txt', a file with extension 'in' passes
                            // contains but equals no entry, so it is left alone.
                            if (exts.contains(f)) {
                                for (String string : extList) {
                                    if (f.equals(string)) {
                                        String r = StringUtil.readText(p);
                                        // rs starts empty. A mode that matches no branch, such as
                                        // 请选择, leaves it empty, and that empty text is still
                                        // written over the file.
                                        String rs = "";
                                        if (mode.equals("在源文件头添加")) {
                                            rs = 数据 + "\n" + r;
                                            replacedCount += 1;
                                        }else if (mode.equals("在源文件尾添加")) {
                                            rs = r + "\n" + 数据;
                                            replacedCount += 1;
                                        } else if (mode.equals("在源文件替换")) {
                                            rs = StringUtil.replaceAll(r, 数据, 替换为);
                                            replacedCount += 1;
                                        } else if (mode.equals("隔行插入")) {
                                            // 数据 goes before every line and once more at the end.
                                            // Example: r 'a\nb' with 数据 'X' builds 'X\na', then
                                            // 'X\na\nX\nb', then 'X\na\nX\nb\nX', adding 3 to
                                            // replacedCount.
                                            String[] rss = StringUtil.split(r, "\n");
                                            if (rss.length>0){
                                                for (String str : rss) {
                                                    rs = appendLine(rs, 数据 + "\n" + str);
                                                    replacedCount += 1;
                                                }
                                            }
                                            rs = appendLine(rs, 数据);
                                            replacedCount += 1;
                                        } else if (mode.startsWith("在行")) {
                                            // The two removal modes edit only lines that contain
                                            // ':'; all other lines are copied unchanged.
                                            String[] rss = StringUtil.split(r, "\n");
                                            if (rss.length>0){
                                                for (String str : rss) {
                                                    if (!str.contains(":")) {
                                                        rs = appendLine(rs, str);
                                                        continue;
                                                    }
                                                    if (mode.equals("在行开头删除字符串") && str.startsWith(数据)) {
                                                        // The end marker is appended to give between a right
                                                        // bound at the end of the line; the kept text is
                                                        // what lies between 数据 and that marker.
                                                        String nr = StringUtil.between(str + "§结束§", 数据, "§结束§");
                                                        rs = appendLine(rs, nr);
                                                        replacedCount += 1;
                                                    } else if (mode.equals("在行结尾删除字符串") && str.endsWith(数据)) {
                                                        // Only the trailing 数据 is cut. Example: "a: yzyz" with
                                                        // 数据 "yz" becomes "a: yz".
                                                        String nr = str.substring(0, str.length() - 数据.length());
                                                        rs = appendLine(rs, nr);
                                                        replacedCount += 1;
                                                    } else {
                                                        rs = appendLine(rs, str);
                                                    }
                                                }
                                            }
                                        }
                                        // The file is overwritten even when nothing matched; in
                                        // the line modes that still rejoins the lines through
                                        // appendLine, which can drop leading blank lines.
                                        StringUtil.writeText(p, rs);

                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                }
            }

        }
    }

    /**
     * Only a truly empty target skips the separator. Because rs starts empty, an empty first line
     * leaves rs empty and the next line is appended without a separator, so lines '' and 'a' give
     * 'a'.
     */
    private static String appendLine(String target, String line) {
        if (target.isEmpty()) {
            return line;
        }
        return target + "\n" + line;
    }
}
