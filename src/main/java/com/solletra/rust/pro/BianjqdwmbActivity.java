/*
 * Builds and fills an editor screen for one entry taken from QuanjblActivity.pendingText, which is
 * a string of "key§value§" fields. buildContentView creates every view and stores it in a field.
 * loadContent applies theme images and fonts and splits the pending text into the editor boxes,
 * and bindListeners attaches the button, switch and color-label handlers, so both must run after
 * buildContentView has assigned the fields they read. A section named "全局资源" has its content
 * parsed line by line into dedicated boxes; any other section hides those rows and shows the raw
 * content in one box.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class BianjqdwmbActivity extends BaseActivity {
    /**
     * Set by the constructor to the most recently constructed screen. loadContent passes it to
     * loadSetting, and bindListeners sets the event listener on it.
     */
    public static BianjqdwmbActivity instance = null;
    private StyledText displayNameLabel;
    private StyledText shortNameLabel;
    private StyledText colorLabel;
    private StyledText priorityLabel;
    private ColumnPanel dataRow;
    private StyledText dataLabel;
    private ButtonHelper saveButton;
    /**
     * Holds the "数据" field of the pending text once loadContent finds a "数据§" marker, and stays
     * null otherwise.
     */
    public String 数据;
    /**
     * Section-name box. It starts as "全局资源" and loadContent overwrites it from the "节名" field.
     */
    public CodeEditorView codeEditorView2;
    /**
     * Switch for the "隐藏:" value. loadContent rebuilds its two items so that the parsed value is
     * added first.
     */
    public ToggleSwitch switch1;
    /**
     * Suffix box, filled from the "名称" field only for the global section.
     */
    public CodeEditorView codeEditorView3;
    /**
     * linearLayout4, linearLayout16, linearLayout12 and linearLayout20 hold the display-name,
     * short-name, color and priority rows, and loadContent always hides all four together.
     */
    public ColumnPanel linearLayout4;
    public CodeEditorView codeEditorView5;
    public ColumnPanel linearLayout16;
    public CodeEditorView codeEditorView6;
    public ColumnPanel linearLayout12;
    public CodeEditorView codeEditorView7;
    public ColumnPanel linearLayout20;
    /**
     * codeEditorView10 takes the priority value. codeEditorView9 is the data box that collects
     * every content line no prefix matched.
     */
    public CodeEditorView codeEditorView10;
    public CodeEditorView codeEditorView9;
    private ButtonHelper backButton;
    private ButtonHelper deleteButton;
    private CardLayout cardLayout1;
    private ColumnPanel linearLayout3;
    private ColumnPanel linearLayout5;
    private StyledText sectionLabel;
    private ColumnPanel linearLayout11;
    private StyledText hiddenLabel;
    private ColumnPanel suffixRow;
    private StyledText suffixLabel;

    /**
     * Each construction overwrites the shared instance, so instance refers to the newest screen of
     * this class.
     */
    public BianjqdwmbActivity() {
        instance = this;
    }

    /**
     * Formats 0..255 as two uppercase hex digits from i / 16 and i % 16. For example, 171 splits
     * into 10 and 11 and gives "AB", while 5 gives "05". Any value above 255 returns "00".
     */
    public static String toHex(int i) {
        if (i <= 255) {
            return hexDigit(i / 16) + hexDigit(i % 16);
        }
        return "00";
    }

    // Text after the first ':' of a "key:value" line.
    private static String valueAfterColon(String line) {
        // Appending the sentinel lets between read up to the end of the line, so "显示名称:Tank" gives
        // "Tank". A line with no ':' gives "".
        return line.contains(":") ? StringUtil.between(line + "§结束§", ":", "§结束§") : "";
    }

    /**
     * Adds a newline only when both parts are non-empty. ("a", "b") gives "a\nb", ("", "b") gives
     * "b" and ("a", "") gives "a". A null second argument throws NullPointerException at isEmpty.
     */
    public static String joinLines(String first, String second) {
        if (!second.isEmpty()) {
            if (!first.isEmpty()) {
                second = first + "\n" + second;
            }
        } else {
            second = first;
        }
        return second;
    }

    /**
     * Maps 10..15 to "A".."F" and sends every other value, 0..9 included, through
     * StringUtil.stringOf. toHex never passes more than 15, because i is at most 255 there.
     */
    private static String hexDigit(int i) {
        if (i == 10) return "A";
        if (i == 11) return "B";
        if (i == 12) return "C";
        if (i == 13) return "D";
        if (i == 14) return "E";
        if (i == 15) return "F";
        return StringUtil.stringOf(i);
    }

    // Value stored between "key§" and the next "§".
    private static String readField(String text, String key) {
        String marker = key + "§";
        // Example: readField("名称§abc§内容§x§", "名称") returns "abc". A missing key returns "" instead
        // of failing.
        return text.contains(marker) ? StringUtil.between(text, marker, "§") : "";
    }

    @Override
    public final void loadContent() {
        // This method reads the button, label and editor fields, so buildContentView must already
        // have assigned them.
        super.loadContent();
        // The "主题目录" setting is loaded before it is read back, so getSetting returns the stored
        // theme folder.
        StringUtil.loadSetting(instance, "主题目录");
        String str皮肤文件目录 = StringUtil.getSetting("主题目录");
        ButtonHelper 帮助ui按钮1 = backButton;
        // Each toolbar button takes its image from the theme's "ui目录" entry, so back, delete and
        // save all follow the chosen theme.
        帮助ui按钮1.setImage(QuanjblActivity.resolveThemeFile(str皮肤文件目录, "ui目录", "return.png"));
        ButtonHelper 帮助ui按钮2 = deleteButton;
        帮助ui按钮2.setImage(QuanjblActivity.resolveThemeFile(str皮肤文件目录, "ui目录", "delete.png"));
        ButtonHelper 帮助ui按钮3 = saveButton;
        帮助ui按钮3.setImage(QuanjblActivity.resolveThemeFile(str皮肤文件目录, "ui目录", "save.png"));
        // Custom fonts are set only above API 25, that is from API 26 (Android 8.0) on. Older
        // devices keep the default fonts.
        if (Build.VERSION.SDK_INT > 25) {
            String 字体文件 = QuanjblActivity.resolveThemeFile(str皮肤文件目录, "字体路径", "");
            dataLabel.setFont(字体文件);
            priorityLabel.setFont(字体文件);
            displayNameLabel.setFont(字体文件);
            colorLabel.setFont(字体文件);
            hiddenLabel.setFont(字体文件);
            suffixLabel.setFont(字体文件);
            shortNameLabel.setFont(字体文件);
            sectionLabel.setFont(字体文件);
            codeEditorView5.setFont(字体文件);
            codeEditorView3.setFont(字体文件);
            codeEditorView6.setFont(字体文件);
            codeEditorView10.setFont(字体文件);
            codeEditorView9.setFont(字体文件);
            codeEditorView7.setFont(字体文件);
            codeEditorView2.setFont(字体文件);
        }
        // The pending text must contain "数据§" to be accepted. If it does not, only a toast is
        // shown and every box keeps its layout default.
        String 待读取数据 = QuanjblActivity.pendingText;
        if (待读取数据.contains("数据§")) {
            数据 = readField(待读取数据, "数据");
            // Without a "§节名§" marker only 数据 is set, and the section box keeps "全局资源" from the
            // layout.
            if (待读取数据.contains("§节名§")) {
                String sectionName = readField(待读取数据, "节名");
                CodeEditorView av代码编辑器11 = codeEditorView2;
                av代码编辑器11.setText(sectionName);
                // Only the exact name "全局资源" gets the per-line form. Every other section name
                // takes the else branch further down.
                if (sectionName.equals("全局资源")) {
                    CodeEditorView av代码编辑器12 = codeEditorView3;
                    av代码编辑器12.setText(readField(待读取数据, "名称"));
                    // Each line of the "内容" field is matched by its prefix, and the first matching
                    // branch wins. A line with a known key but nothing after the colon fills its
                    // box with "".
                    for (String line : StringUtil.split(readField(待读取数据, "内容"), "\n")) {
                        if (line.startsWith("显示名称:")) {
                            CodeEditorView av代码编辑器13 = codeEditorView5;
                            av代码编辑器13.setText(valueAfterColon(line));
                        } else if (line.startsWith("显示短名称:")) {
                            CodeEditorView av代码编辑器14 = codeEditorView6;
                            av代码编辑器14.setText(valueAfterColon(line));
                        } else if (line.startsWith("显示颜色:")) {
                            String color = valueAfterColon(line);
                            CodeEditorView av代码编辑器15 = codeEditorView7;
                            av代码编辑器15.setText(color);
                            // The color is also applied to the box text, but only when the value
                            // starts with '#', as in "#FF0000". Any other value is shown as plain
                            // text.
                            if (color.startsWith("#")) {
                                CodeEditorView av代码编辑器16 = codeEditorView7;
                                av代码编辑器16.setTextColor(color);
                            }
                        } else if (line.startsWith("效果优先级:")) {
                            CodeEditorView av代码编辑器17 = codeEditorView10;
                            av代码编辑器17.setText(valueAfterColon(line));
                        } else if (line.startsWith("隐藏:")) {
                            String hidden = valueAfterColon(line);
                            // Clearing first keeps the switch at exactly two items even if several
                            // "隐藏:" lines occur. Any value other than "假", including an empty one,
                            // adds "真" first and hides the four detail rows.
                            switch1.clearItems();
                            if (hidden.equals("假")) {
                                switch1.addItem("假");
                                switch1.addItem("真");
                            } else {
                                switch1.addItem("真");
                                switch1.addItem("假");
                                linearLayout4.setVisible(false);
                                linearLayout12.setVisible(false);
                                linearLayout20.setVisible(false);
                                linearLayout16.setVisible(false);
                            }
                        } else {
                            // Unmatched lines pile up in codeEditorView9 in their original order,
                            // joined by newlines by the same rule joinLines uses. An empty box
                            // takes the line on its own.
                            CodeEditorView av代码编辑器18 = codeEditorView9;
                            String str数据输入框text = av代码编辑器18.getText();
                            CodeEditorView av代码编辑器19 = codeEditorView9;
                            if (str数据输入框text.isEmpty()) {
                                av代码编辑器19.setText(line);
                            } else {
                                av代码编辑器19.setText(str数据输入框text + "\n" + line);
                            }
                        }
                    }
                } else {
                    // Other sections hide the hidden-switch row, the suffix row and the four
                    // detail rows. This leaves the section box and the data box, which receives
                    // the whole "内容" field unsplit.
                    linearLayout11.setVisible(false);
                    suffixRow.setVisible(false);
                    linearLayout4.setVisible(false);
                    linearLayout12.setVisible(false);
                    linearLayout20.setVisible(false);
                    linearLayout16.setVisible(false);
                    CodeEditorView av代码编辑器20 = codeEditorView9;
                    av代码编辑器20.setText(readField(待读取数据, "内容"));
                }
            }
        } else {
            showToast("无效的数据类型");
        }
    }

    @Override
    public final void bindListeners() {
        // Every handler receives this screen. The color label can fire only because
        // buildContentView called enableClick on it.
        ButtonHelper 删除按钮 = deleteButton;
        删除按钮.clickListener = new BianjqdwmbDeleteListener(this);
        ToggleSwitch 开关 = switch1;
        开关.selectListener = new BianjqdwmbHiddenListener(this);
        ButtonHelper 保存按钮 = saveButton;
        保存按钮.clickListener = new BianjqdwmbSaveListener(this);
        colorLabel.clickListener = new BianjqdwmbColorListener(this);
        ButtonHelper 帮助ui按钮 = backButton;
        帮助ui按钮.clickListener = new BianjqdwmbBackListener(this);
        // The event listener is set on instance, which is this screen as long as no newer object
        // of this class has been constructed.
        instance.eventListener = new BianjqdwmbEventListener(this);
    }

    @Override
    public final BaseLayout buildContentView() {
        // -1 and -2 equal the platform MATCH_PARENT and WRAP_CONTENT values, so the root fills the
        // screen.
        RootLayout linearLayout = new RootLayout(this);
        linearLayout.setWidth(-1);
        linearLayout.setHeight(-1);
        // Back, delete and save share the 0.1111 width and 0.0578 height fractions. Back keeps the
        // left edge, while delete and save are moved right with setLeft.
        backButton = new ButtonHelper(this);
        linearLayout.addView((LayoutChild) backButton);
        backButton.getView().setId(1);
        backButton.setWidth(backButton.widthPercent(0.1111));
        backButton.enableClick();
        backButton.setHeight(backButton.heightPercent(0.0578));
        deleteButton = new ButtonHelper(this);
        linearLayout.addView((LayoutChild) deleteButton);
        deleteButton.setLeft(deleteButton.widthPercent(0.7704));
        deleteButton.getView().setId(33);
        deleteButton.setWidth(deleteButton.widthPercent(0.1111));
        deleteButton.enableClick();
        deleteButton.setHeight(deleteButton.heightPercent(0.0578));
        // The card starts just below the button row at 0.0564 of the height and takes 0.93 of it.
        // It holds the vertical column of label/editor rows.
        cardLayout1 = new CardLayout(this);
        linearLayout.addView((LayoutChild) cardLayout1);
        cardLayout1.setTop(cardLayout1.heightPercent(0.0564));
        cardLayout1.getView().setId(2);
        cardLayout1.setWidth(-1);
        cardLayout1.setHeight(cardLayout1.heightPercent(0.93));
        linearLayout3 = new ColumnPanel(this);
        cardLayout1.addView((LayoutChild) linearLayout3);
        linearLayout3.getView().setId(3);
        linearLayout3.setWidth(-1);
        // Orientation 1 matches LinearLayout.VERTICAL, and each row below uses 0, horizontal, to
        // put a label beside its editor.
        linearLayout3.setOrientation(1);
        linearLayout3.setHeight(-1);
        linearLayout5 = new ColumnPanel(this);
        linearLayout3.addView((LayoutChild) linearLayout5);
        linearLayout5.getView().setId(5);
        linearLayout5.setWidth(-1);
        linearLayout5.setOrientation(0);
        linearLayout5.setHeight(-2);
        sectionLabel = new StyledText(this);
        linearLayout5.addView((LayoutChild) sectionLabel);
        sectionLabel.getTextView().setId(31);
        sectionLabel.setText("节:");
        sectionLabel.setWidth(-2);
        sectionLabel.setHeight(-2);
        codeEditorView2 = new CodeEditorView(this);
        linearLayout5.addView((LayoutChild) codeEditorView2);
        codeEditorView2.getView().setId(32);
        // Default section name, so the form matches the global layout until loadContent replaces
        // it.
        codeEditorView2.setText("全局资源");
        codeEditorView2.setWidth(-1);
        codeEditorView2.setHeight(-2);
        linearLayout11 = new ColumnPanel(this);
        linearLayout3.addView((LayoutChild) linearLayout11);
        linearLayout11.getView().setId(7);
        // Unlike the other rows, this row wraps its width around the label and switch.
        linearLayout11.setWidth(-2);
        linearLayout11.setOrientation(0);
        linearLayout11.setHeight(-2);
        hiddenLabel = new StyledText(this);
        linearLayout11.addView((LayoutChild) hiddenLabel);
        hiddenLabel.getTextView().setId(8);
        hiddenLabel.setText("隐藏:");
        hiddenLabel.setWidth(-2);
        hiddenLabel.setHeight(-2);
        switch1 = new ToggleSwitch(this);
        linearLayout11.addView((LayoutChild) switch1);
        switch1.getSpinner().setId(9);
        switch1.setWidth(-2);
        // Items are given as one braced, comma-separated string. loadContent may later replace
        // them through clearItems and addItem.
        switch1.setItems("{假,真}");
        switch1.setHeight(-2);
        suffixRow = new ColumnPanel(this);
        linearLayout3.addView((LayoutChild) suffixRow);
        suffixRow.getView().setId(10);
        suffixRow.setWidth(-1);
        suffixRow.setOrientation(0);
        suffixRow.setHeight(-2);
        suffixLabel = new StyledText(this);
        suffixRow.addView((LayoutChild) suffixLabel);
        suffixLabel.getTextView().setId(11);
        suffixLabel.setText("节附加名:");
        suffixLabel.setWidth(-2);
        suffixLabel.setHeight(-2);
        codeEditorView3 = new CodeEditorView(this);
        suffixRow.addView((LayoutChild) codeEditorView3);
        codeEditorView3.getView().setId(12);
        codeEditorView3.setWidth(-1);
        codeEditorView3.setHeight(-2);
        linearLayout4 = new ColumnPanel(this);
        linearLayout3.addView((LayoutChild) linearLayout4);
        linearLayout4.getView().setId(13);
        linearLayout4.setWidth(-1);
        linearLayout4.setOrientation(0);
        linearLayout4.setHeight(-2);
        displayNameLabel = new StyledText(this);
        linearLayout4.addView((LayoutChild) displayNameLabel);
        displayNameLabel.getTextView().setId(14);
        displayNameLabel.setText("显示名称:");
        displayNameLabel.setWidth(-2);
        displayNameLabel.setHeight(-2);
        codeEditorView5 = new CodeEditorView(this);
        linearLayout4.addView((LayoutChild) codeEditorView5);
        codeEditorView5.getView().setId(15);
        codeEditorView5.setWidth(-1);
        codeEditorView5.setHeight(-2);
        linearLayout16 = new ColumnPanel(this);
        linearLayout3.addView((LayoutChild) linearLayout16);
        linearLayout16.getView().setId(26);
        linearLayout16.setWidth(-1);
        linearLayout16.setOrientation(0);
        linearLayout16.setHeight(-2);
        shortNameLabel = new StyledText(this);
        linearLayout16.addView((LayoutChild) shortNameLabel);
        shortNameLabel.getTextView().setId(27);
        shortNameLabel.setText("显示短名称:");
        shortNameLabel.setWidth(-2);
        shortNameLabel.setHeight(-2);
        codeEditorView6 = new CodeEditorView(this);
        linearLayout16.addView((LayoutChild) codeEditorView6);
        codeEditorView6.getView().setId(28);
        codeEditorView6.setWidth(-1);
        codeEditorView6.setHeight(-2);
        linearLayout12 = new ColumnPanel(this);
        linearLayout3.addView((LayoutChild) linearLayout12);
        linearLayout12.getView().setId(16);
        linearLayout12.setWidth(-1);
        linearLayout12.setOrientation(0);
        linearLayout12.setHeight(-2);
        colorLabel = new StyledText(this);
        linearLayout12.addView((LayoutChild) colorLabel);
        colorLabel.getTextView().setId(17);
        colorLabel.setText("显示颜色(点击选择颜色):");
        colorLabel.setWidth(-2);
        // enableClick lets the color label receive the click listener that bindListeners assigns.
        colorLabel.enableClick();
        colorLabel.setHeight(-2);
        codeEditorView7 = new CodeEditorView(this);
        linearLayout12.addView((LayoutChild) codeEditorView7);
        codeEditorView7.getView().setId(18);
        codeEditorView7.setWidth(-1);
        codeEditorView7.setHeight(-2);
        linearLayout20 = new ColumnPanel(this);
        linearLayout3.addView((LayoutChild) linearLayout20);
        linearLayout20.getView().setId(23);
        linearLayout20.setWidth(-1);
        linearLayout20.setOrientation(0);
        linearLayout20.setHeight(-2);
        priorityLabel = new StyledText(this);
        linearLayout20.addView((LayoutChild) priorityLabel);
        priorityLabel.getTextView().setId(24);
        priorityLabel.setText("效果优先级:");
        priorityLabel.setWidth(-2);
        priorityLabel.setHeight(-2);
        codeEditorView10 = new CodeEditorView(this);
        linearLayout20.addView((LayoutChild) codeEditorView10);
        codeEditorView10.getView().setId(25);
        codeEditorView10.setWidth(-1);
        codeEditorView10.setHeight(-2);
        dataRow = new ColumnPanel(this);
        linearLayout3.addView((LayoutChild) dataRow);
        dataRow.getView().setId(19);
        dataRow.setWidth(-1);
        dataRow.setOrientation(0);
        dataRow.setHeight(-2);
        dataLabel = new StyledText(this);
        dataRow.addView((LayoutChild) dataLabel);
        dataLabel.getTextView().setId(20);
        dataLabel.setText("数据:");
        dataLabel.setWidth(-2);
        dataLabel.setHeight(-2);
        codeEditorView9 = new CodeEditorView(this);
        dataRow.addView((LayoutChild) codeEditorView9);
        codeEditorView9.getView().setId(21);
        codeEditorView9.setWidth(-1);
        codeEditorView9.setHeight(-2);
        // Save is added to the root after the card and placed furthest right, at 0.8861 of the
        // width, and nudged down by 0.0014 of the height.
        saveButton = new ButtonHelper(this);
        linearLayout.addView((LayoutChild) saveButton);
        saveButton.setLeft(saveButton.widthPercent(0.8861));
        saveButton.setTop(saveButton.heightPercent(0.0014));
        saveButton.getView().setId(22);
        saveButton.setWidth(saveButton.widthPercent(0.1111));
        saveButton.enableClick();
        saveButton.setHeight(saveButton.heightPercent(0.0578));
        return linearLayout;
    }

    @Override
    public final void refreshUi() {
        // Runs the base refresh first, then the layout, view and style passes in that order.
        super.refreshUi();
        updateLayout();
        updateViews();
        updateStyle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
