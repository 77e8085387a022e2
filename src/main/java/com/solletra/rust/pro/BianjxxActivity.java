/*
 * Shows a form with the name, description and tags of the mod whose folder is
 * QuanjblActivity.modDirectory. buildContentView creates the toolbar buttons, a heading and the
 * label/editor rows. loadContent themes those views and reads mod-info.txt from that folder, and
 * bindListeners attaches the back, delete and event handlers. Each "title:", "description:" or
 * "tags" line in the file is copied both into a public field and into its editor box. When the
 * file is absent, the boxes keep their layout defaults and the fields stay null.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class BianjxxActivity extends BaseActivity {

    /**
     * Unlike the other screens, this instance field is private. The constructor sets it, and
     * loadContent and bindListeners use it.
     */
    private static BianjxxActivity instance = null;
    /**
     * These three fields are parsed from mod-info.txt and stay null until a matching line is read.
     * When a key occurs on several lines, the last line wins, because each match overwrites the
     * field.
     */
    public String title;
    public String description;
    public String tags;
    public CodeEditorView codeEditorView1;
    /**
     * textInput1 holds the description. textInput2 holds the tags and defaults to "units" in the
     * layout.
     */
    public CodeEditorView textInput1;
    public CodeEditorView textInput2;
    private ButtonHelper backButton;
    private CardLayout cardLayout1;
    private ColumnPanel linearLayout3;
    private ColumnPanel linearLayout10;
    private StyledText textView11;
    private ColumnPanel linearLayout11;
    private StyledText textView12;
    private ColumnPanel linearLayout12;
    private StyledText textView13;
    private ColumnPanel linearLayout13;
    private StyledText textView14;
    private ButtonHelper deleteButton;
    private StyledText textView36;

    public BianjxxActivity() {
        instance = this;
    }
    @Override
    public final void loadContent() {
        // Reads the view fields, so buildContentView must already have created them.
        super.loadContent();
        // The theme setting is loaded before getSetting reads it, the same order the other screens
        // use.
        StringUtil.loadSetting(instance, "主题目录");
        String str皮肤文件目录 = StringUtil.getSetting("主题目录");
        ButtonHelper 帮助ui按钮1 = backButton;
        帮助ui按钮1.setImage(QuanjblActivity.resolveThemeFile(str皮肤文件目录, "ui目录", "return.png"));
        ButtonHelper 帮助ui按钮2 = deleteButton;
        帮助ui按钮2.setImage(QuanjblActivity.resolveThemeFile(str皮肤文件目录, "ui目录", "delete.png"));
        // Custom fonts are set only from API 26 on. Older devices keep the default typeface.
        if (Build.VERSION.SDK_INT > 25) {
            String fontPath = QuanjblActivity.resolveThemeFile(str皮肤文件目录, "字体路径", "");
            StyledText 帮助文本 = textView11;
            帮助文本.setFont(fontPath);
            StyledText 帮助文本1 = textView12;
            帮助文本1.setFont(fontPath);
            StyledText 帮助文本2 = textView13;
            帮助文本2.setFont(fontPath);
            StyledText 帮助文本3 = textView14;
            帮助文本3.setFont(fontPath);
            StyledText 帮助文本4 = textView36;
            帮助文本4.setFont(fontPath);
            CodeEditorView av代码编辑器 = codeEditorView1;
            av代码编辑器.setFont(fontPath);
            CodeEditorView av代码编辑器1 = textInput1;
            av代码编辑器1.setFont(fontPath);
            CodeEditorView av代码编辑器2 = textInput2;
            av代码编辑器2.setFont(fontPath);
        }
        // The info file sits directly in the mod folder. If it does not exist, no line is parsed
        // and no field is set.
        String 模组目录路径 = QuanjblActivity.modDirectory + "/mod-info.txt";
        if (StringUtil.exists(模组目录路径)) {
            String content = StringUtil.readFile(模组目录路径);
            // Lines are split on "\n" only, and each is matched by its leading key, so a key must
            // begin its line with no indentation.
            for (String line : StringUtil.split(content, "\n")) {
                if (line.startsWith("title:")) {
                    // Appending "[结束]" lets between read up to the end of the line. "title: My
                    // Mod" gives " My Mod", which is then trimmed.
                    title = (StringUtil.between(line + "[结束]", "title:", "[结束]"));
                    // The value is trimmed only when it starts with a space, so "title:My Mod "
                    // keeps its trailing space.
                    if (title.startsWith(" ")) {
                        title = (StringUtil.trim(title));
                    }
                    CodeEditorView av代码编辑器3 = codeEditorView1;
                    av代码编辑器3.setText(title);
                } else if (line.startsWith("description:")) {
                    description = (StringUtil.between(line + "[结束]", "description:", "[结束]"));
                    if (description.startsWith(" ")) {
                        description = (StringUtil.trim(description));
                    }
                    CodeEditorView av代码编辑器4 = textInput1;
                    av代码编辑器4.setText(description);
                } else if (line.startsWith("tags")) {
                    // Same end-of-line read and leading-space trim as for title. A match replaces
                    // the "units" default in textInput2.
                    tags = (StringUtil.between(line + "[结束]", "tags:", "[结束]"));
                    if (tags.startsWith(" ")) {
                        tags = (StringUtil.trim(tags));
                    }
                    CodeEditorView av代码编辑器5 = textInput2;
                    av代码编辑器5.setText(tags);
                }
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public final BaseLayout buildContentView() {
        RootLayout linearLayout = new RootLayout(this);
        linearLayout.setWidth(-1);
        linearLayout.setHeight(-1);
        // The many local variables below are only aliases of the same fields and of the root, and
        // they hold no state of their own.
        RootLayout linearLayout1 = linearLayout;
        backButton = new ButtonHelper(this);
        ButtonHelper 帮助ui按钮 = backButton;
        linearLayout1.addView((LayoutChild)帮助ui按钮);
        ButtonHelper 帮助ui按钮1 = backButton;
        帮助ui按钮1.getView().setId(1);
        ButtonHelper 帮助ui按钮2 = backButton;
        帮助ui按钮2.setWidth(帮助ui按钮2.widthPercent(0.1111));
        backButton.enableClick();
        ButtonHelper 帮助ui按钮3 = backButton;
        帮助ui按钮3.setHeight(帮助ui按钮3.heightPercent(0.0578));
        RootLayout linearLayout2 = linearLayout;
        cardLayout1 = new CardLayout(this);
        CardLayout 卡片布局 = cardLayout1;
        linearLayout2.addView((LayoutChild)卡片布局);
        CardLayout 卡片布局1 = cardLayout1;
        CardLayout 卡片布局2 = cardLayout1;
        // The card begins below the toolbar at 0.059 of the height and fills the rest of the root.
        卡片布局1.setTop(卡片布局2.heightPercent(0.059));
        CardLayout 卡片布局3 = cardLayout1;
        卡片布局3.getView().setId(2);
        CardLayout 卡片布局4 = cardLayout1;
        卡片布局4.setWidth(-1);
        CardLayout 卡片布局5 = cardLayout1;
        卡片布局5.setHeight(-1);
        linearLayout3 = new ColumnPanel(this);
        ColumnPanel 线性布局 = linearLayout3;
        cardLayout1.addView((LayoutChild)线性布局);
        ColumnPanel 线性布局1 = linearLayout3;
        线性布局1.getView().setId(3);
        ColumnPanel 线性布局2 = linearLayout3;
        线性布局2.setWidth(-1);
        ColumnPanel 线性布局3 = linearLayout3;
        // Orientation 1 matches LinearLayout.VERTICAL, which stacks the rows. Each row is set to
        // 0, horizontal, to put its label beside its editor.
        线性布局3.setOrientation(1);
        ColumnPanel 线性布局4 = linearLayout3;
        线性布局4.setHeight(-1);
        linearLayout10 = new ColumnPanel(this);
        ColumnPanel 线性布局5 = linearLayout10;
        linearLayout3.addView((LayoutChild)线性布局5);
        ColumnPanel 线性布局6 = linearLayout10;
        线性布局6.getView().setId(4);
        ColumnPanel 线性布局7 = linearLayout10;
        线性布局7.setWidth(-1);
        linearLayout10.setOrientation(0);
        ColumnPanel 线性布局8 = linearLayout10;
        线性布局8.setHeight(-2);
        textView11 = new StyledText(this);
        StyledText 帮助文本 = textView11;
        linearLayout10.addView((LayoutChild)帮助文本);
        StyledText 帮助文本1 = textView11;
        帮助文本1.getTextView().setId(5);
        StyledText 帮助文本2 = textView11;
        帮助文本2.setText("名称:");
        StyledText 帮助文本3 = textView11;
        帮助文本3.setWidth(-2);
        StyledText 帮助文本4 = textView11;
        帮助文本4.setHeight(-2);
        codeEditorView1 = new CodeEditorView(this);
        CodeEditorView av代码编辑器 = codeEditorView1;
        linearLayout10.addView((LayoutChild)av代码编辑器);
        CodeEditorView av代码编辑器1 = codeEditorView1;
        av代码编辑器1.getView().setId(6);
        CodeEditorView av代码编辑器2 = codeEditorView1;
        av代码编辑器2.setWidth(-1);
        CodeEditorView av代码编辑器3 = codeEditorView1;
        av代码编辑器3.setHeight(-2);
        linearLayout11 = new ColumnPanel(this);
        ColumnPanel 线性布局9 = linearLayout11;
        linearLayout3.addView((LayoutChild)线性布局9);
        ColumnPanel 线性布局10 = linearLayout11;
        线性布局10.getView().setId(7);
        ColumnPanel 线性布局11 = linearLayout11;
        线性布局11.setWidth(-1);
        linearLayout11.setOrientation(0);
        ColumnPanel 线性布局12 = linearLayout11;
        线性布局12.setHeight(-2);
        textView12 = new StyledText(this);
        StyledText 帮助文本5 = textView12;
        linearLayout11.addView((LayoutChild)帮助文本5);
        StyledText 帮助文本6 = textView12;
        帮助文本6.getTextView().setId(8);
        StyledText 帮助文本7 = textView12;
        帮助文本7.setText("介绍:");
        StyledText 帮助文本8 = textView12;
        帮助文本8.setWidth(-2);
        StyledText 帮助文本9 = textView12;
        帮助文本9.setHeight(-2);
        textInput1 = new CodeEditorView(this);
        CodeEditorView av代码编辑器4 = textInput1;
        linearLayout11.addView((LayoutChild)av代码编辑器4);
        CodeEditorView av代码编辑器5 = textInput1;
        av代码编辑器5.getView().setId(9);
        CodeEditorView av代码编辑器6 = textInput1;
        av代码编辑器6.setWidth(-1);
        CodeEditorView av代码编辑器7 = textInput1;
        av代码编辑器7.setHeight(-2);
        linearLayout12 = new ColumnPanel(this);
        ColumnPanel 线性布局13 = linearLayout12;
        linearLayout3.addView((LayoutChild)线性布局13);
        ColumnPanel 线性布局14 = linearLayout12;
        线性布局14.getView().setId(10);
        ColumnPanel 线性布局15 = linearLayout12;
        线性布局15.setWidth(-1);
        linearLayout12.setOrientation(0);
        ColumnPanel 线性布局16 = linearLayout12;
        线性布局16.setHeight(-2);
        textView13 = new StyledText(this);
        StyledText 帮助文本10 = textView13;
        linearLayout12.addView((LayoutChild)帮助文本10);
        StyledText 帮助文本11 = textView13;
        帮助文本11.getTextView().setId(11);
        StyledText 帮助文本12 = textView13;
        帮助文本12.setText("标签:");
        StyledText 帮助文本13 = textView13;
        帮助文本13.setWidth(-2);
        StyledText 帮助文本14 = textView13;
        帮助文本14.setHeight(-2);
        textInput2 = new CodeEditorView(this);
        CodeEditorView av代码编辑器8 = textInput2;
        linearLayout12.addView((LayoutChild)av代码编辑器8);
        CodeEditorView av代码编辑器9 = textInput2;
        av代码编辑器9.getView().setId(12);
        CodeEditorView av代码编辑器10 = textInput2;
        // Default tag text, kept unless mod-info.txt supplies a tags line.
        av代码编辑器10.setText("units");
        CodeEditorView av代码编辑器11 = textInput2;
        av代码编辑器11.setWidth(-1);
        CodeEditorView av代码编辑器12 = textInput2;
        av代码编辑器12.setHeight(-2);
        linearLayout13 = new ColumnPanel(this);
        ColumnPanel 线性布局17 = linearLayout13;
        linearLayout3.addView((LayoutChild)线性布局17);
        ColumnPanel 线性布局18 = linearLayout13;
        线性布局18.getView().setId(13);
        ColumnPanel 线性布局19 = linearLayout13;
        // This last row wraps its size and is vertical. Its label is given no text here.
        线性布局19.setWidth(-2);
        linearLayout13.setOrientation(1);
        ColumnPanel 线性布局20 = linearLayout13;
        线性布局20.setHeight(-2);
        textView14 = new StyledText(this);
        StyledText 帮助文本15 = textView14;
        linearLayout13.addView((LayoutChild)帮助文本15);
        StyledText 帮助文本16 = textView14;
        帮助文本16.getTextView().setId(14);
        StyledText 帮助文本17 = textView14;
        帮助文本17.setWidth(-2);
        StyledText 帮助文本18 = textView14;
        帮助文本18.setHeight(-2);
        deleteButton = new ButtonHelper(this);
        ButtonHelper 帮助ui按钮4 = deleteButton;
        linearLayout.addView((LayoutChild)帮助ui按钮4);
        ButtonHelper 帮助ui按钮5 = deleteButton;
        ButtonHelper 帮助ui按钮6 = deleteButton;
        // Delete sits at the right, at 0.8907 of the width, with the same size fractions as back.
        帮助ui按钮5.setLeft(帮助ui按钮6.widthPercent(0.8907));
        ButtonHelper 帮助ui按钮7 = deleteButton;
        帮助ui按钮7.getView().setId(15);
        ButtonHelper 帮助ui按钮8 = deleteButton;
        帮助ui按钮8.setWidth(帮助ui按钮8.widthPercent(0.1111));
        deleteButton.enableClick();
        ButtonHelper 帮助ui按钮9 = deleteButton;
        帮助ui按钮9.setHeight(帮助ui按钮9.heightPercent(0.0578));
        // This local linearLayout3 is the root layout and shadows the field of the same name, so
        // the heading is placed on the root beside the buttons, not in the column.
        RootLayout linearLayout3 = linearLayout;
        textView36 = new StyledText(this);
        StyledText 帮助文本19 = textView36;
        linearLayout3.addView((LayoutChild)帮助文本19);
        StyledText 帮助文本20 = textView36;
        帮助文本20.setLeft(帮助文本20.widthPercent(0.1241));
        StyledText 帮助文本22 = textView36;
        帮助文本22.setTop(帮助文本22.heightPercent(0.0169));
        StyledText 帮助文本23 = textView36;
        帮助文本23.getTextView().setId(16);
        StyledText 帮助文本24 = textView36;
        帮助文本24.setText("编辑信息");
        StyledText 帮助文本25 = textView36;
        // The heading uses size 15 and opaque black, where #FF000000 is ARGB with full alpha.
        帮助文本25.setTextSize(15);
        StyledText 帮助文本26 = textView36;
        帮助文本26.setTextColor("#FF000000");
        StyledText 帮助文本27 = textView36;
        帮助文本27.setWidth(-2);
        StyledText 帮助文本28 = textView36;
        帮助文本28.setHeight(-2);
        return linearLayout;
    }

    @Override
    public final void bindListeners() {
        // Needs the buttons from buildContentView. eventListener goes on instance, which equals
        // this while it is the newest object of the class.
        ButtonHelper 帮助ui按钮 = backButton;
        帮助ui按钮.clickListener = new BianjxxBackListener(this);
        ButtonHelper 删除按钮 = deleteButton;
        删除按钮.clickListener = new BianjxxDeleteListener(this);
        instance.eventListener = new BianjxxEventListener(this);
    }

    @Override
    public final void refreshUi() {
        super.refreshUi();
        updateLayout();
        updateViews();
        updateStyle();
    }
}
