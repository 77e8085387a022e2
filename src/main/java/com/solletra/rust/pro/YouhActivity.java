/*
 * Scans a directory tree of ini, txt and template files and rewrites or deletes them according to
 * a set of boolean options. The scan counts empty files, empty folders, blank lines, comments,
 * text entries, key/value lines and bak backups. initialize calls loadTheme, which puts theme
 * images on the two corner buttons and starts YouhScanTask on its own thread; createLayout builds
 * those buttons, the stacked count rows and the optimize button. scanFiles only reads files and
 * adds to the public counters, while cleanFiles reads the option flags and changes files on disk.
 * Both walk directories depth-first and sort lines into the same categories, so a line counted as
 * one kind by the scan is handled as that kind by the clean.
 */
package com.solletra.rust.pro;

import android.os.Bundle;

public class YouhActivity extends BaseActivity {

    private void loadTheme() {
        // The stored value must be loaded before getValue reads it; nz, the value under 主题目录, is
        // then passed to every resolveThemeFile call below.
        StringUtil.loadValue(instance, "主题目录");
        String nz = StringUtil.getValue("主题目录");
        ButtonHelper buttonHelper = this.returnButton;
        buttonHelper.setImage(QuanjblActivity.resolveThemeFile(nz, "ui目录", "return.png"));
        ButtonHelper buttonHelper2 = this.codeButton;
        buttonHelper2.setImage(QuanjblActivity.resolveThemeFile(nz, "ui目录", "code.png"));
        // YouhScanTask runs on its own thread, so loadTheme, and with it initialize, returns
        // without waiting for it.
        new Thread(new YouhScanTask(this)).start();
    }

    public void bindListeners() {
        // Each listener is given this activity; backListener and resumeListener are fields
        // inherited from BaseActivity rather than button callbacks.
        this.returnButton.clickListener = new YouhReturnClickListener(this);
        this.codeButton.clickListener = new YouhCodeClickListener(this);
        this.backListener = new YouhBackListener(this);
        this.optimizeButton.clickListener = new YouhOptimizeClickListener(this);
        this.resumeListener = new YouhResumeListener(this);
    }

    /**
     * Set by the constructor, so it refers to the most recently constructed instance; loadTheme
     * passes it to StringUtil.loadValue.
     */
    public static YouhActivity instance;

    public YouhActivity() {
        instance = this;
    }

    private ButtonHelper returnButton;
    private CardLayout statusLayout;
    private ColumnPanel infoLayout;
    public InfoTextView emptyFileText;
    public InfoTextView emptyFolderText;
    public InfoTextView emptyLineText;
    public InfoTextView codeText;
    public InfoTextView commentText;
    public InfoTextView backupFileText;
    public InfoTextView otherLanguageText;
    public ActionButton optimizeButton;
    private ButtonHelper codeButton;

    public boolean 同时运行其他任务 = true;

    /**
     * Option flags read only by cleanFiles. All start false, and in that state cleanFiles keeps
     * empty files and folders, blank lines, comments, text entries and backups, but it still drops
     * lines that have no ':' and rewrites each file from the lines it keeps.
     */
    public boolean deleteEmptyFile = false, deleteEmptyDirectory = false, removeBlankLines = false, wrapWithMarkers = false, removeComments = false, deleteBackups = false, removeTextEntries = false;
    /**
     * Counters that only scanFiles changes, and it only adds to them; nothing in this class resets
     * them, so scanning twice sums both passes.
     */
    public int emptyFileCount = 0;
    public int emptyDirectoryCount = 0;
    public int emptyLineCount = 0;
    public long keyValueCount = 0;
    public int commentCount = 0;
    public int backupCount = 0;
    public int textEntryCount = 0;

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
     * Recurses into each subdirectory as it meets it in the listing. Only ini, txt and template
     * files are read; bak files count as backups and every other extension is ignored. A folder
     * whose listing is empty adds one to emptyDirectoryCount, but a folder holding only empty
     * subfolders does not, because it still lists entries.
     */
    public final void scanFiles(String dir) {
        // A path that is not a directory is skipped without counting anything, so calling this
        // with a file path does nothing.
        if (StringUtil.isDirectory(dir)) {
            String[] files = StringUtil.listFiles(dir);
            if (files.length > 0) {
                for (String p : files) {
                    if (StringUtil.isDirectory(p)) {
                        scanFiles(p);
                    } else {
                        // A failure reading one file is dropped and the loop goes on with the next
                        // entry, so that file adds nothing to the counts.
                        try {
                            String f = StringUtil.getExtension(p);
                            if (f.equals("ini") || f.equals("txt") || f.equals("template")) {
                                String r = StringUtil.readText(p);
                                // An empty file counts once as an empty file, and it has no lines
                                // to examine.
                                if (r.isEmpty()) {
                                    emptyFileCount += 1;
                                } else {
                                    // Branches are tried in order, so each line lands in one
                                    // category only. Example: '# a:b' counts as a comment,
                                    // 'text_x: y' as a text entry, '[core]' and 'speed: 5' as
                                    // key/value lines, and 'foo', with no colon, is not counted at
                                    // all.
                                    String[] rs = StringUtil.split(r, "\n");

                                    for (String string : rs) {
                                        if (string.isEmpty()) {
                                            emptyLineCount += 1;


                                        } else if (string.startsWith("#")) {
                                            commentCount += 1;

                                        } else if (string.startsWith("displayText_") || string.startsWith("text_") || string.startsWith("isLockedMessage_")) {
                                            textEntryCount += 1;

                                        } else if (string.startsWith("[") && string.endsWith("]")) {
                                            keyValueCount += 1;

                                        } else if (string.contains(":")) {
                                            keyValueCount += 1;
                                        }
                                    }

                                }
                            } else {
                                if (f.equals("bak")) {
                                    backupCount += 1;
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                }
            } else {
                emptyDirectoryCount += 1;
            }
        }
    }

    /**
     * Follows the same walk as scanFiles but rewrites each ini, txt or template file in place from
     * the lines it keeps, and deletes files and folders when the flags allow. Subdirectories are
     * cleaned before their parent is checked for emptiness, so with deleteEmptyDirectory a chain
     * of folders emptied from the bottom up is removed in one call.
     */
    public final void cleanFiles(String dir) {
        if (StringUtil.isDirectory(dir)) {
            String[] files = StringUtil.listFiles(dir);
            if (files.length > 0) {
                for (String p : files) {
                    if (StringUtil.isDirectory(p)) {
                        cleanFiles(p);
                    } else {
                        try {
                            String f = StringUtil.getExtension(p);
                            if (f.equals("ini") || f.equals("txt") || f.equals("template")) {
                                String r = StringUtil.readText(p);
                                // An empty file is deleted only when deleteEmptyFile is set;
                                // otherwise it falls through to the rewrite below.
                                if (r.isEmpty() && deleteEmptyFile) {
                                    StringUtil.delete(p);
                                } else {
                                    String[] rs = StringUtil.split(r, "\n");
                                    // ra collects the kept lines, with each kept blank line
                                    // appended as a bare '\n'. For lines 'a', '', 'b', ra goes
                                    // from 'a' to 'a\n' to 'a\n\nb', so one blank line survives
                                    // between them.
                                    String ra = "";
                                    for (String string : rs) {
                                        if (!string.isEmpty()) {
                                            if (string.startsWith("#")) {
                                                if (!removeComments) {
                                                    ra = appendLine(string, ra);
                                                }
                                            } else if (string.startsWith("[") && string.endsWith("]")) {
                                                // Section header lines are kept whatever the flags
                                                // say.
                                                ra = appendLine(string, ra);
                                            } else if (!string.startsWith("displayText_") && !string.startsWith("text_") && !string.startsWith("isLockedMessage_")) {
                                                // lines without a key/value separator are dropped
                                                if (string.contains(":")) {
                                                    if (wrapWithMarkers) {
                                                        // With wrapWithMarkers, the key is cut with between
                                                        // from the prepended [开头] marker up to ':', and the
                                                        // value from ':' up to the appended [结束] marker.
                                                        // Both are trimmed and joined with ': ', so 'speed
                                                        // :5' becomes 'speed: 5'.
                                                        String key = StringUtil.between("[开头]" + string, "[开头]", ":").trim();
                                                        String value = StringUtil.between(string + "[结束]", ":", "[结束]").trim();
                                                        ra = appendLine(key + ": " + value, ra);
                                                    } else {
                                                        ra = appendLine(string, ra);
                                                    }
                                                }
                                            } else if (!removeTextEntries) {
                                                // Only lines starting with displayText_, text_ or
                                                // isLockedMessage_ reach this branch, and they are
                                                // kept unless removeTextEntries is set.
                                                ra = appendLine(string, ra);
                                            }
                                        } else {
                                            if (!removeBlankLines) {
                                                ra += "\n";
                                            }
                                        }
                                    }
                                    // If every line was dropped, the file is deleted when
                                    // deleteEmptyFile is set; otherwise the file is overwritten
                                    // with ra, even when ra is the same as the original text.
                                    if (ra.isEmpty() && deleteEmptyFile) {
                                        StringUtil.delete(p);
                                    } else {
                                        StringUtil.writeText(p, ra);
                                    }
                                }

                            }else {
                                // Files with other extensions are left alone, and bak files are
                                // removed only when deleteBackups is set.
                                if (f.equals("bak")) {
                                    if (deleteBackups){
                                        StringUtil.delete(p);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                }
                // The directory is listed again because deletions made in the loop above may have
                // emptied it.
                String[] files2 = StringUtil.listFiles(dir);
                if (files2.length==0){
                    if (deleteEmptyDirectory){
                        StringUtil.delete(dir);
                    }
                }
            } else {
                // This folder had no entries before cleaning began.
                if (deleteEmptyDirectory){
                    StringUtil.delete(dir);
                }
            }
        }
    }

    /**
     * Argument order is line, then target, the reverse of ZidyyhActivity.appendLine. An empty
     * target, or one holding only the file's leading blank lines, takes the line without another
     * separator, so the first line gets no extra one.
     */
    private static String appendLine(String line, String target) {
        if (target.trim().isEmpty()) {
            return target + line;
        }
        return target + "\n" + line;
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
        RootLayout rootLayout1 = new RootLayout(YouhActivity.this);
        rootLayout1.setWidth(-1);
        rootLayout1.setHeight(-1);
        returnButton = new ButtonHelper(YouhActivity.this);
        rootLayout1.addChild(returnButton);
        //1
        returnButton.getView().setId(1);
        returnButton.setWidth(returnButton.percentOfWidth(0.1111));
        returnButton.fixSize();
        returnButton.setHeight(returnButton.percentOfHeight(0.0578));

        statusLayout = new CardLayout(YouhActivity.this);
        rootLayout1.addChild(statusLayout);
        // The top margin of 0.0573 plus the height of 0.94 comes to 0.9973, so statusLayout fills
        // the height below the button row.
        statusLayout.setMarginTop(statusLayout.percentOfHeight(0.0573));
        //2
        statusLayout.getView().setId(2);

        statusLayout.setWidth(-1);
        statusLayout.setHeight(statusLayout.percentOfHeight(0.94));
        infoLayout = new ColumnPanel(YouhActivity.this);
        statusLayout.addChild(infoLayout);
        //3
        infoLayout.getView().setId(3);

        infoLayout.setPadding(10);
        infoLayout.setWidth(-1);
        infoLayout.setOrientation(1);
        infoLayout.setHeight(-1);
        // Rows are added in display order: emptyFileText, emptyFolderText, backupFileText,
        // emptyLineText, codeText, commentText, otherLanguageText, then optimizeButton. Their view
        // ids (4, 5, 10, 9, 6, 7, 11, 8) do not follow that order.
        emptyFileText = new InfoTextView(YouhActivity.this);
        infoLayout.addChild(emptyFileText);
        //4
        emptyFileText.getTextView().setId(4);

        emptyFileText.setText("空文件(计算中...)");
        emptyFileText.setWidth(-2);
        emptyFileText.setHeight(-2);
        emptyFolderText = new InfoTextView(YouhActivity.this);
        infoLayout.addChild(emptyFolderText);
        //5
        emptyFolderText.getTextView().setId(5);

        emptyFolderText.setMargin(5);
        emptyFolderText.setText("空文件夹(计算中...)");
        emptyFolderText.setWidth(-2);
        emptyFolderText.setHeight(-2);
        backupFileText = new InfoTextView(YouhActivity.this);
        infoLayout.addChild(backupFileText);
        //10
        backupFileText.getTextView().setId(10);
        backupFileText.setMargin(5);
        backupFileText.setText("备份文件(计算中...)");
        backupFileText.setWidth(-2);
        backupFileText.setHeight(-2);
        emptyLineText = new InfoTextView(YouhActivity.this);
        infoLayout.addChild(emptyLineText);
        //9
        emptyLineText.getTextView().setId(9);
        emptyLineText.setMargin(5);
        emptyLineText.setText("空行(计算中...)");
        emptyLineText.setWidth(-2);
        emptyLineText.setHeight(-2);
        codeText = new InfoTextView(YouhActivity.this);
        infoLayout.addChild(codeText);
        //6
        codeText.getTextView().setId(6);

        codeText.setMargin(5);
        codeText.setText("代码(计算中...)");
        codeText.setWidth(-2);
        codeText.setHeight(-2);
        commentText = new InfoTextView(YouhActivity.this);
        infoLayout.addChild(commentText);
        //7
        commentText.getTextView().setId(7);
        commentText.setMargin(5);
        commentText.setText("注释(计算中...)");
        commentText.setWidth(-2);
        commentText.setHeight(-2);
        otherLanguageText = new InfoTextView(YouhActivity.this);
        infoLayout.addChild(otherLanguageText);
        //11
        otherLanguageText.getTextView().setId(11);

        otherLanguageText.setMargin(5);
        otherLanguageText.setText("其他语言翻译(计算中...)");
        otherLanguageText.setWidth(-2);
        otherLanguageText.setHeight(-2);


        optimizeButton = new ActionButton(YouhActivity.this);
        infoLayout.addChild(optimizeButton);
        //8
        optimizeButton.getButton().setId(8);

        optimizeButton.setMargin(5);
        optimizeButton.setText("优化");
        optimizeButton.setTextColor("#FFFFFFFF");
        optimizeButton.setWidth(-1);
        optimizeButton.fixSize();
        optimizeButton.setRadius(25);
        optimizeButton.setStyle(2);
        optimizeButton.setHeight(-2);
        codeButton = new ButtonHelper(YouhActivity.this);
        rootLayout1.addChild(codeButton);
        //12
        codeButton.setMarginLeft(codeButton.percentOfWidth(0.8796));
        
        codeButton.getView().setId(12);
        // The left margin of 0.8796 plus the width of 0.1111 comes to 0.9907 of the width, which
        // places codeButton at the right edge, opposite returnButton.
        codeButton.setWidth(codeButton.percentOfWidth(0.1111));
        codeButton.fixSize();
        codeButton.setHeight(codeButton.percentOfHeight(0.0578));


        return rootLayout1;
    }

    @Override
    public final void onSetup() {
        super.onSetup();
        setupWindow();
        setupTheme();
        setupBackground();
    }
}
