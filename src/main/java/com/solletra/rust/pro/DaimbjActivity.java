/*
 * Runs an editor screen for a line-based "key:value" text file, with a keyword toolbar, a sliding
 * suggestion list and a log panel. buildLayout creates the widgets. initViews then themes them,
 * builds the log panel, creates adapters over the three StringItemLists and starts loading the
 * text at QuanjblActivity.modCachePath on a background thread. bindListeners attaches handler
 * objects to those widgets and adapters, so the three must run in that order or they hit null
 * fields. highlightText colors lines using "代码表" lookups, validateAlternatives checks values and
 * appends log records, and showItems fills and slides in the suggestion list.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

public class DaimbjActivity extends BaseActivity {

    // Keep a static reference to the current instance.
    public DaimbjActivity() {
        // Every construction overwrites the static instance, so it always points at the newest
        // activity; resolveReference, initViews, bindListeners, showItems and hideMessagePanel
        // read it instead of this.
        instance = this;
    }

    // UI Panels.
    public RootContainer rootContainer;
    /**
     * Created in buildLayout; it holds the button bar, editor, keyword grid, message list, status
     * bar and loading text.
     */
    private ContentPanel contentPanel;
    private RootLayout buttonBar;

    // UI Buttons.
    private ButtonHelper backButton;
    private ButtonHelper mediaButton;
    private ButtonHelper addTemplateButton;
    private ButtonHelper saveButton;

    // UI Components.
    public CodeEditorView codeEditor;
    /**
     * Starts hidden in buildLayout and gets keywordAdapter as its adapter in fillKeywordList.
     */
    public KeywordGridView keywordGrid;
    /**
     * The suggestion list; showItems slides it in from the right edge and hideMessagePanel slides
     * it back out.
     */
    public ItemList messageList;
    /**
     * Assigned in initViews from the "日志列表框" entry of the named group, with logAdapter over
     * logItems.
     */
    public ItemList logList;
    /**
     * Shows "载入文件..." from buildLayout, replaced by "源文件不存在" in initViews when the source path is
     * missing.
     */
    public StyledText loadingText;
    /**
     * Hidden by initViews when the source file does not exist.
     */
    public ListViewHelper statusBar;
    /**
     * The "线性布局2" column from initViews that holds the "无日志" label.
     */
    public ColumnPanel secondColumn;

    // Data Sources.
    public StringItemList keywordItems = new StringItemList();
    /**
     * Suggestion records in the "标题§…§描述§…§…§" key/value form, built by addEntry,
     * addModuleConstants and addBuiltinUnits and cleared by showItems before each refill.
     */
    public StringItemList outputItems = new StringItemList();
    /**
     * Validation records in the "类型§错误or警告§位置§n§描述§html§" form, appended by validateParam only
     * when it is asked to report.
     */
    public StringItemList logItems = new StringItemList();

    // Adapters.
    private TextListAdapter keywordAdapter;
    /**
     * Created in initViews over outputItems; showItems notifies it and reattaches it to
     * messageList after each refill.
     */
    public TextListAdapter outputAdapter;
    public TextListAdapter logAdapter;

    // State Variables.
    public int changeCount = 0;
    /**
     * exitWithConfirm compares the editor text against this value to decide whether to ask before
     * leaving.
     */
    public String originalContent = "";
    public int position;
    /**
     * When true, references and values go through QuanjblActivity name translation and "代码表"
     * lookups match the 译名 column; when false they match the 代码 column.
     */
    public boolean useEnglishNames = true;
    public boolean showHints = false;
    /**
     * Set to true by showItems whenever at least one suggestion is shown.
     */
    public boolean hasResults = false;

    // Stores the Activity Instance.
    public static DaimbjActivity instance;

    public String lastInput = "";
    public String lastQuery = "";
    /**
     * Incremented by validateParam only when its reporting flag is true, for the shared-directory
     * warning on image values.
     */
    public int warningCount = 0;
    /**
     * Incremented by validateParam once per reported error.
     */
    public int errorCount = 0;
    /**
     * Checks the value part of content (the text after ':') against one type name. It returns -1
     * when one of the seven typed checks from "整数" to "逻辑布尔值" passes. On failure it returns the
     * editor offset just past content, with content searched from position. File, audio and image
     * checks, and unknown type names, end at 0 when nothing fails. With scrollToError false it
     * only computes the result, which lets validateAlternatives probe several types silently.
     */
    private int validateParam(String type,String content,int position,boolean scrollToError){
        int zwz=-1;//出错时为值在文档中的位置
        if(type.equals("整数")){
            // Appending the end marker lets between take everything after the first ':' to the end
            // of content; for "size: 12" the value becomes "12" after trim.
            String text=StringUtil.between(content+"§结束§",":","§结束§").trim();
            // '-' is removed anywhere before the digit test. An empty value has no characters, so
            // the loop never fails and the method returns -1.
            char[] chr=StringUtil.replace(text,"-","").toCharArray();
            for(int u=0,e=chr.length;u<e;u++){
                if(Character.isDigit(chr[u])){

                }else{
                    // Worked example: editor text "a:1\nb:x", content "b:x", position 0 gives
                    // indexOf 4, plus length 3, so 7, the offset right after the bad value.
                    zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                    // Without reporting, no counter changes and nothing is added to logItems; only
                    // the offset is returned.
                    if(scrollToError){
                        errorCount++;
                        // The record holds the offset under "位置" and an HTML description under
                        // "描述", each pair separated by '§'.
                        logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>\""+text+"\"不是数字。</font>§");
                    }
                    return zwz;
                }
            }
        }else if(type.equals("范围")){
            String text=StringUtil.between(content+"§结束§",":","§结束§").trim();
            if(text.contains(",")){
                // Exactly four comma-separated parts are required, as in "0,0,100,50", the format
                // the error message gives as (左,上,右,下).
                if(StringUtil.split(text,",").length==4){
                    // After commas and '-' are removed, every remaining character must be a digit.
                    char[] chr=StringUtil.replace(StringUtil.replace(text,",",""),"-","").toCharArray();
                    for(int u=0,e=chr.length;u<e;u++){
                        if(Character.isDigit(chr[u])){

                        }else{
                            zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                            if(scrollToError){
                                errorCount++;
                                logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>\""+text+"\"不是范围。</font>§");
                            }
                            return zwz;
                        }
                    }
                }else{
                    // This failure logs but does not return here; flow falls to the final return
                    // with zwz already set to the offset.
                    zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                    if(scrollToError){
                        errorCount++;
                        logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>\""+text+"\"不是范围，合法的范围格式为(左,上,右,下)。</font>§");
                    }
                }
            }else{
                zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                if(scrollToError){
                    errorCount++;
                    logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>\""+text+"\"不是范围，合法的范围格式为(左,上,右,下)。</font>§");
                }
            }
        }else if(type.equals("颜色")){
            String text=StringUtil.between(content+"§结束§",":","§结束§").trim();
            if(text.startsWith("#")){
                // The length counts the '#', so "#FF0000" (7) and "#80FF0000" (9) pass this test
                // and every other length fails.
                if(text.length()==9||text.length()==7){

                }else{
                    zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                    if(scrollToError){
                        errorCount++;
                        logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>\""+text+"\"不是颜色，请选择颜色填入。</font>§");
                    }
                }
            }else{
                zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                if(scrollToError){
                    errorCount++;
                    logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>\""+text+"\"不是颜色，请选择颜色填入。</font>§");
                }
            }

        }else if(type.equals("逻辑值")){
            String text=StringUtil.between(content+"§结束§",":","§结束§").trim();
            String value=text;
            // The value is translated first, so with useEnglishNames true any word that
            // translateName maps to "true" or "false" passes; otherwise the raw text must be
            // exactly one of them.
            if(useEnglishNames){
                value=QuanjblActivity.translateName(text);
            }
            if(value.equals("true")||value.equals("false")){

            }else{
                zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                if(scrollToError){
                    errorCount++;
                    logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>\""+text+"\"不是逻辑值。</font>§");
                }
            }
        }else if(type.equals("浮点型")){
            String text=StringUtil.between(content+"§结束§",":","§结束§").trim();
            // Dots and '-' are removed before the digit test, so "1.5" and "-0.25" both pass.
            char[] chr=StringUtil.replace(StringUtil.replace(text,".",""),"-","").toCharArray();
            for(int u=0,e=chr.length;u<e;u++){
                if(Character.isDigit(chr[u])){

                }else{
                    zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                    if(scrollToError){
                        errorCount++;
                        logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>\""+text+"\"不是浮点值。</font>§");
                    }
                    return zwz;
                }
            }
        }else if(type.equals("时间")){
            String text=StringUtil.between(content+"§结束§",":","§结束§").trim();
            // The value must end in 's'; then 's', '.' and '-' are removed, so "1.5s" becomes "15"
            // and passes, while "2m" fails here without the digit loop.
            if(text.endsWith("s")){
                char[] chr=StringUtil.replace(StringUtil.replace(StringUtil.replace(text,"s",""),".",""),"-","").toCharArray();
                for(int u=0,e=chr.length;u<e;u++){
                    if(Character.isDigit(chr[u])){

                    }else{
                        zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                        if(scrollToError){
                            errorCount++;
                            logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>\""+text+"\"不是时间。</font>§");
                        }
                        return zwz;
                    }
                }
            }else{
                zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                if(scrollToError){
                    errorCount++;
                    logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>\""+text+"\"不是时间(秒)，请以s结尾。</font>§");
                }
            }
        }else if(type.equals("逻辑布尔值")){
            String text=StringUtil.between(content+"§结束§",":","§结束§").trim();
            String value=text;
            if(useEnglishNames){
                // This check maps the value through toCompactScript instead of translateName and
                // also accepts anything that starts with "if".
                value=QuanjblActivity.toCompactScript(text);
            }
            if(value.equals("true") || value.equals("false") || value.startsWith("if")){

            }else{
                zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                if(scrollToError){
                    errorCount++;
                    logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>\""+text+"\"不是逻辑布尔值。</font>§");
                }
            }
        }else{
            // File and audio values may list several references separated by commas; each is
            // resolved on its own, "没有引用" results are skipped, and the first path that does not
            // exist ends the method.
            if(type.equals("文件")||type.equals("音频")){
                String text=StringUtil.between(content+"§结束§",":","§结束§").trim();
                if(text.contains(",")){
                    String[] splits=StringUtil.split(text,",");
                    if(splits.length>0){
                        for(String item:splits){
                            String path=resolveReference(item.trim());
                            if(path.equals("没有引用")){

                            }else{
                                if(StringUtil.fileExists(path)){

                                }else{
                                    zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                                    if(scrollToError){
                                        errorCount++;
                                        logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>引用的目标"+type+"不存在。应位于\""+path+"\"</font>§");
                                    }
                                    return zwz;
                                }
                            }
                        }
                    }
                }else{
                    String path=resolveReference(text);
                    if(path.equals("没有引用")){

                    }else{
                        if(StringUtil.fileExists(path)){}else{
                            zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                            if(scrollToError){
                                errorCount++;
                                logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>引用的目标"+type+"不存在。应位于\""+path+"\"</font>§");
                            }
                            return zwz;
                        }
                    }
                }
            }else if(type.equals("图像")){
                // Image values are resolved once; resolveReference can return a path or one of the
                // two sentinels "没有引用" and "没有共享目录".
                String text=resolveReference(StringUtil.between(content+"§结束§",":","§结束§").trim());
                if(text.equals("没有引用")){

                }else if(text.equals("没有共享目录")){
                    zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                    if(scrollToError){
                        warningCount++;
                        logItems.add("类型§警告§位置§"+zwz+"§描述§<font color=green>[警告]位于</font><font color=blue>Char:"+zwz+"</font><font color=green>引用了共享资源，由于尚未同步游戏数据，故无法检查。请前往助手设置同步游戏数据。</font>§");
                    }
                    return zwz;
                }else if(text.startsWith("§数组§")){
                    String x=StringUtil.between(text+"§结尾§","§数组§","§结尾§");
                    String[] array=StringUtil.split(x,"|");
                    if(array.length>0){
                        for(String item:array){
                            if(StringUtil.fileExists(item)){

                            }else{
                                zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                                if(scrollToError){
                                    errorCount++;
                                    logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>引用的目标图像不存在。应位于\""+x+"\"</font>§");
                                }
                                return zwz;
                            }
                        }
                    }
                }else {
                    if(StringUtil.fileExists(text)){

                    }else{
                        zwz= StringUtil.indexOf(codeEditor.getText(),content,position)+content.length();
                        if(scrollToError){
                            errorCount++;
                            logItems.add("类型§错误§位置§"+zwz+"§描述§<font color=red>[错误]位于</font><font color=blue>Char:"+zwz+"</font><font color=red>引用的目标图像不存在。应位于\""+text+"\"</font>§");
                        }
                        return zwz;
                    }
                }
            }
            // Reached by file, audio and image checks that found nothing missing and by any type
            // name not handled above, so these return 0 rather than -1; validateAlternatives
            // counts only a negative result as a match.
            zwz=0;
        }
        // Still -1 here when one of the typed branches passed, or the offset set by a failing
        // branch that did not return early.
        return zwz;
    }

    /**
     * Formats 0..255 as two uppercase hex digits via hexDigit; for example 171 gives 10 and 11, so
     * "AB", and 255 gives "FF". Anything above 255 becomes "00".
     */
    public static String toHex(int number){
        return number<=255?hexDigit(number/16)+hexDigit(number%16): "00";
    }

    /**
     * Appends field 3 of a '|'-separated record to text unless that field is "无数据". An empty
     * record returns text unchanged. A non-empty record needs at least four fields, or fields[3]
     * throws.
     */
    public static String appendDescription(String record, String text) {
        if (!record.isEmpty()) {
            String[] fields = StringUtil.split(record, "|");
            if (fields.length > 0) {
                String description = fields[3];
                if (!description.equals("无数据")) {
                    text = text + description;
                }
            }
        }
        return text;
    }

    /**
     * Maps 10..15 to "A".."F"; any other number is returned as StringUtil.stringOf gives it, so
     * callers pass 0..15.
     */
    private static String hexDigit(int number) {
        return number == 10 ? "A" : number == 11 ? "B" : number == 12 ? "C" : number == 13 ? "D" : number == 14 ? "E" : number == 15 ? "F" : StringUtil.stringOf(number);
    }
    /**
     * 根据引用的类型将其转换为路径
     * */
    private String resolveReference(String reference){
        // The path stays "没有引用" for NONE and AUTO, which validateParam treats as nothing to check.
        String path="没有引用";
        // Translation happens before the prefix tests, so the SHARED:, ROOT: and NONE/AUTO checks
        // see the translated form.
        if(useEnglishNames){
            reference=QuanjblActivity.translateName(reference);
        }
        if(reference.equals("NONE")||reference.equals("AUTO")){

        }
        else if(reference.startsWith("SHARED:")){
            // The reference is appended without its prefix. If the shared directory does not
            // exist, the "没有共享目录" sentinel is returned.
            String dir=instance.getFilesDir().getAbsolutePath()+ "/resource/shared/";
            if(StringUtil.fileExists(dir)){
                // substring(7) drops the seven characters of "SHARED:"; for example "SHARED:a.png"
                // resolves to the shared directory plus "a.png".
                path = dir + reference.substring(7);
            }else{
                path="没有共享目录";
            }

        }else if(reference.startsWith("ROOT:")){
            // Keeps everything after "ROOT:"; the branch below joins it to themePath with exactly
            // one '/', so "ROOT:img/a.png" and "ROOT:/img/a.png" both give themePath +
            // "/img/a.png".
            reference=StringUtil.between(reference+"§结束§","ROOT:","§结束§");
            if(reference.startsWith("/")){
                path=QuanjblActivity.themePath +reference;
            }else{
                path=QuanjblActivity.themePath+"/"+reference;
            }
        }else{
            // Any other reference is taken relative to the directory of modCachePath.
            String dir= QuanjblActivity.modCachePath;
            String[] x=StringUtil.split(dir,"/");
            String en=x[x.length-1];
            // Takes the text before the last path segment; for "/a/b/unit.ini" the segment is
            // "unit.ini" and ch is "/a/b/", so "x.png" resolves to "/a/b/x.png".
            String ch=StringUtil.between("§开头§"+dir,"§开头§",en);
            path=(ch.endsWith("/")?ch:ch+"/")+reference;
        }
        return  path;
    }

    /**
     * Turns one suggestion source into outputItems records. "内部:模组单位" and "内部:内置单位" add every
     * module or built-in unit, "搜索:列=值" adds every "代码表" row whose column equals the value, and
     * any other text adds the row whose 译名 equals it.
     */
    private void addEntry(String item) {
        if (item.startsWith("内部:")) {
            String entry = StringUtil.between(item + "§结束§", "内部:", "§结束§");
            if (entry.equals("模组单位")) {
                addModuleConstants("");
            } else if (entry.equals("内置单位")) {
                addBuiltinUnits("");
            }
        } else if (item.startsWith("搜索:")) {
            // For "搜索:列=值" the column is the text between "搜索:" and "=", and the value is
            // everything after the first "=".
            String type = StringUtil.between(item, "搜索:", "=");
            String keyword = StringUtil.between(item + "§结束§", "=", "§结束§");
            // The column name is double-quoted and the value single-quoted, with embedded quotes
            // doubled so they stay inside their literals.
            String sql = StringUtil.query("代码表", "\"" + type.replace("\"", "\"\"") + "\"='" + keyword.replace("'", "''") + "'", "|", "\n");
            if (!sql.isEmpty()) {
                // Rows come back separated by "\n" and columns by "|".
                String[] sqlLines=StringUtil.split(sql,"\n");
                if(sqlLines.length>0){
                    for(String sqlline:sqlLines){
                        String[] item2=StringUtil.split(sqlline,"|");
                        if(item2.length>0){
                            // Columns 1 to 4 are read as the English name, title, description and
                            // type, so each row needs at least five columns.
                            String ysm=item2[1];
                            String bt=item2[2];
                            String ms=item2[3];
                            String lx=item2[4];
                            outputItems.add("标题§"+bt+"§描述§"+ms+"§英文§"+ysm+"§类型§"+lx+"§");
                        }
                    }
                }
            }
        } else {
            // Only the first five '|' fields of the result are read for the record.
            String result = StringUtil.query("代码表", "译名='" + item.replace("'", "''") + "'", "|", "\n");
            String[] item2=StringUtil.split(result,"|");
            if(item2.length>0){
                    String ysm=item2[1];
                    String bt=item2[2];
                    String ms=item2[3];
                    String lx=item2[4];
                    outputItems.add("标题§"+bt+"§描述§"+ms+"§英文§"+ysm+"§类型§"+lx+"§");
            }

        }
    }
    /**
     * Validates content against the type names in text, optionally led by prefix and ':', and
     * joined by "or". If any option matches, nothing is logged. If all fail, only the first option
     * is re-run with reporting. Position is returned unchanged unless the reported offset is above
     * 0. Example: "整数or浮点型" with value "1.5": 整数 fails on '.', 浮点型 returns -1, so no log.
     */
    public final int validateAlternatives(String text, String prefix, String content, int position) {
        String alternatives = text;
        // 移除前缀
        if (alternatives.startsWith(prefix + ":")) {
            alternatives = StringUtil.between(alternatives + "§结束§", prefix + ":", "§结束§");
        }

        // 检查是否有"or"连接的多个选项
        if (alternatives.contains("or")) {
            // 分割所有选项
            String[] options = StringUtil.split(alternatives, "or");
            boolean allFailed = true;

            // 检查是否所有选项都失败（都不匹配）
            if (options.length > 0) {
                for (String option : options) {
                    // Silent probe: reporting is off so failing options add no log records or
                    // counts.
                    int locateResult = validateParam(option, content, position, false);
                    if (locateResult < 0) {
                        allFailed = false;
                        break;
                    }
                }

                // 如果所有选项都失败，报告第一个选项的错误
                if (allFailed) {
                    // Only the first option is reported, so the log message describes that type
                    // even when several were allowed.
                    int errorPos = validateParam(options[0], content, position, true);
                    if (errorPos > 0) {
                        position = errorPos;
                    }
                }
            }
        } else {
            // 单个验证
            int errorPos = validateParam(alternatives, content, position, true);
            if (errorPos > 0) {
                position = errorPos;
            }
        }
        return position;
    }

    /**
     * Runs after buildLayout, whose buttons, editor and labels it uses. It loads the theme
     * directory, sets button icons, builds the log panel and adds it to rootContainer. It also
     * creates the keyword and output adapters, then reads the source file at modCachePath and
     * hands its text to loadFileAsync.
     */
    @Override
    public final void initViews() {
        super.initViews();
        // Read the theme directory setting.
        StringUtil.loadSetting(instance, "主题目录");
        // The setting has to be loaded by loadSetting before getSettingString can return it.
        String themePath = StringUtil.getSettingString("主题目录");

        // Resolve paths to UI icons.
        String returnIcon = QuanjblActivity.resolveThemeFile(themePath, "ui目录", "return.png");
        String mediaIcon = QuanjblActivity.resolveThemeFile(themePath, "ui目录", "media.png");
        String addTemplateIcon = QuanjblActivity.resolveThemeFile(themePath, "ui目录", "add_template.png");
        String saveIcon = QuanjblActivity.resolveThemeFile(themePath, "ui目录", "save.png");

        // Apply icons to buttons.
        backButton.setImage(returnIcon);
        mediaButton.setImage(mediaIcon);
        addTemplateButton.setImage(addTemplateIcon);
        saveButton.setImage(saveIcon);
        // Views are registered under these keys, and the later get calls and casts must use the
        // same keys and types.
        NamedViewGroup namedGroup = new NamedViewGroup();

        // Width and height -1 and -2 follow the match_parent and wrap_content convention noted in
        // buildLayout.
        RootLayout hLayout = new RootLayout(this);
        namedGroup.put("自适应布局1", hLayout);
        hLayout.getView().setId(1);
        hLayout.setBackgroundColor("#FFFFFFFF");
        hLayout.setWidth(-1);
        hLayout.applyLayout();
        hLayout.setHeight(-1);

        ColumnPanel vLayout = new ColumnPanel(this);
        namedGroup.put("线性布局2", vLayout);
        hLayout.addChild((LayoutChild) vLayout);
        // Together with the 0.94 height this column fills the screen below a 0.06 strip, which
        // vLayout2 uses as the title bar.
        vLayout.setTopMargin(vLayout.scaleHeight(0.06));
        vLayout.getView().setId(5);
        vLayout.setWidth(-1);
        vLayout.setOrientation(1);
        vLayout.setGravity(Gravity.CENTER);
        vLayout.setHeight(vLayout.scaleHeight(0.94));

        StyledText tvLabel = new StyledText(this);
        namedGroup.put("文本框2", tvLabel);
        vLayout.addChild((LayoutChild) tvLabel);
        tvLabel.getTextView().setId(6);
        tvLabel.setText("无日志");
        tvLabel.setWidth(-2);
        tvLabel.setHeight(-2);

        ColumnPanel vLayout2 = new ColumnPanel(this);
        namedGroup.put("线性布局1", vLayout2);
        hLayout.addChild((LayoutChild) vLayout2);
        vLayout2.getView().setId(2);
        vLayout2.setPadding(10);
        vLayout2.setWidth(-1);
        vLayout2.setOrientation(1);
        vLayout2.setGravity(Gravity.CENTER);
        vLayout2.setHeight(vLayout2.scaleHeight(0.06));

        StyledText tvLabel2 = new StyledText(this);
        namedGroup.put("文本框1", tvLabel2);
        vLayout2.addChild((LayoutChild) tvLabel2);
        tvLabel2.getTextView().setId(3);
        tvLabel2.setText("编译日志");
        tvLabel2.setTextSize(15);
        tvLabel2.setWidth(-2);
        tvLabel2.setHeight(-2);
        ItemList listView = new ItemList(this);
        namedGroup.put("日志列表框", listView);
        hLayout.addChild((LayoutChild) listView);
        // The list sits just under the 0.06 title strip and is hidden, so the "无日志" label shows
        // until the list is made visible.
        listView.setTopMargin(listView.scaleHeight(0.0559));
        listView.getListView().setId(4);
        listView.setDividerHeight(0);
        listView.setVisible(false);
        listView.setWidth(-1);
        listView.setHeight(listView.scaleHeight(0.94));


        // Apply the theme font on API 26 and above.
        if (Build.VERSION.SDK_INT > 25) {
            StyledText label1 = (StyledText) namedGroup.get("文本框1");
            StyledText label2 = (StyledText) namedGroup.get("文本框2");
            String fontPath = QuanjblActivity.resolveThemeFile(themePath, "字体路径", "");
            label1.setFontPath(fontPath);
            label2.setFontPath(fontPath);
        }
        // The log list and its adapter must exist before bindListeners sets
        // logAdapter.itemListener.
        logList = (ItemList)namedGroup.get("日志列表框");
        logAdapter = new TextListAdapter(logItems);
        logList.setAdapter(logAdapter);
        secondColumn = (ColumnPanel) namedGroup.get("线性布局2");
        LayoutNode root = namedGroup.getRoot();
        // The whole log panel is attached to rootContainer beside contentPanel.
        rootContainer.addChild((LayoutChild) root);
        View cat=root.getLayoutView();
        // The cast requires the root view's layout params to be PanelLayoutParams; gravity is
        // changed on a copy and reapplied with setLayoutParams.
        PanelLayoutParams cat2=(PanelLayoutParams)cat.getLayoutParams();
        cat2.gravity=5;
        cat.setLayoutParams(cat2);
        if (Build.VERSION.SDK_INT > 25) {
            String fontPath = QuanjblActivity.resolveThemeFile(themePath, "字体路径", "");
            loadingText.setFontPath(fontPath);
            codeEditor.setFontPath(fontPath);
        }

        // Initialize the keyword adapter.
        keywordAdapter = new TextListAdapter(keywordItems);
        fillKeywordList();

        // Initialize the output message adapter.
        outputAdapter = new TextListAdapter(outputItems);
        messageList.setAdapter(outputAdapter);

        // Load the source file if it exists.
        if (StringUtil.fileExists(QuanjblActivity.modCachePath)) {
            String itemCnPath = StringUtil.readText(QuanjblActivity.modCachePath);
            loadFileAsync(itemCnPath);
        } else {
            loadingText.setText("源文件不存在");
            loadingText.refresh();
            statusBar.setVisible(false);
        }
    }

    /**
     * Each call starts a new thread running LoadFileTask with this activity and the given text;
     * nothing here prevents two loads running at once.
     */
    public final void loadFileAsync(String str) {
        // Process the given text on a background thread.
        new Thread(new LoadFileTask(this,str)).start();
    }

    /**
     * Each call starts a new thread running RefreshTask with this activity and the flag.
     */
    public final void reloadAsync(boolean b) {
        // Run the refresh task on a background thread.
        new Thread(new RefreshTask(this,b )).start();
    }

    /**
     * Must run after initViews, because logAdapter, keywordAdapter and outputAdapter are created
     * there and are null before. Each listener object receives this activity so it can reach the
     * public fields.
     */
    @Override
    public final void bindListeners() {
        // Attach click listener to the back button.
        backButton.clickListener = new BackButtonListener(this);

        // Register the activity's view click listener.
        instance.viewClickListener = new ViewClickListener(this);

        // Attach item listener to the log adapter.
        logAdapter.itemListener = new ItemSelectListener(this);

        // Attach click listener to the add-template button.
        addTemplateButton.clickListener = new AddTemplateListener(this);

        // Attach click listener to the media button.
        mediaButton.clickListener = new MediaButtonListener(this);

        // Attach item listener to the keyword adapter.
        keywordAdapter.itemListener = new KeywordSelectListener(this);

        // Attach click listener to the Code Editor.
        codeEditor.clickListener = new EditorChangeListener(this);

        // Attach click listener to the Save button.
        saveButton.clickListener = new SaveButtonListener(this);

        // Register the activity's text change listener.
        instance.textChangeListener = new TextChangeListener(this);

        // Attach click listener to the Keyword Grid.
        keywordGrid.itemClickListener = new GridItemListener(this);

        // Attach Text Changed listener to the Code Editor.
        codeEditor.textChangeListener = new EditorTextListener(this);

        // Attach click listener to the Message List.
        messageList.itemClickListener = new MessageItemListener(this);

        // Attach scroll listener to the Message List.
        messageList.scrollListener = new MessageScrollListener(this);

        // Attach item listener to the output adapter.
        outputAdapter.itemListener = new OutputItemListener(this);
    }

    /**
     * Puts text into the editor with its scroll position kept. When the "启用高亮" setting is off the
     * text is set as is. Otherwise comment lines, "key:value" lines and "[section]" lines get
     * color spans, with key and value colored by whether "代码表" has a match. Empty text with
     * highlighting on leaves the editor unchanged.
     */
    public final void highlightText(String text) {
        StringUtil.loadSetting(this,"启用高亮");
        boolean i=StringUtil.getSettingBoolean("启用高亮");
        StringUtil.loadSetting(this,"数据库版本");
        StringUtil.getSettingValue("数据库版本");
        if(!i){
            // Scroll is saved before and restored after setText so replacing the text does not
            // jump the view.
            int scrollY=codeEditor.getScrollY();
            codeEditor.setText(text);
            codeEditor.setScrollY(scrollY);
        }else{
            if (text.isEmpty() == false) {
                // NO is the full length, so is is the whole text.
                int NO=text.length();
                SpannableString ss = new SpannableString(text);
                String is=StringUtil.substring(text,0,NO);
                if (is.contains("\n")) {
                    String[] lines=StringUtil.split(is,"\n");
                    // zwz is a search cursor into text, advanced by indexOf so repeated identical
                    // lines map to later occurrences instead of the first one.
                    int zwz=0;
                    if(lines.length>0){
                        for(String line:lines){
                            int lineEnd=zwz+line.length();
                            // Any exception in one line is dropped so the remaining lines are
                            // still highlighted.
                            try{
                                if(lineEnd<=NO){
                                    if(line.startsWith("#")){
                                        // Lines starting with '#' are colored whole with a single
                                        // color.
                                        zwz=StringUtil.indexOf(text,line,zwz);
                                        int endIndex =zwz+line.length() ;
                                        ss.setSpan(new ForegroundColorSpan(0xff0bbe12), zwz, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }else if(line.contains(":")){
                                        // The key is the trimmed text before the first ':'; for
                                        // "speed: 5" it is "speed".
                                        String ltext=StringUtil.between("§开头§"+line,"§开头§",":").trim();
                                        // Single quotes in the key are doubled so the lookup value
                                        // stays inside its literal.
                                        String query=useEnglishNames?"译名 = '"+ltext.replace("'","''")+"'":"代码 = '"+ltext.replace("'","''")+"'";
                                        String word =useEnglishNames?StringUtil.query("代码表", query, "|", "§"):
                                                StringUtil.query("代码表", query, "|", "§");
                                        zwz=StringUtil.indexOf(text,line,zwz);
                                        int endIndex =zwz+line.length() ;
                                        // The whole line first gets a color based on whether the
                                        // key is found in "代码表".
                                        if(!word.isEmpty()){
                                            ss.setSpan(new ForegroundColorSpan(0xff0023ff), zwz, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }else{
                                            ss.setSpan(new ForegroundColorSpan(0xff000000), zwz, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                        // The value is the trimmed text after the first ':'; for
                                        // "speed: 5" it is "5", and it gets its own span over only
                                        // those characters.
                                        String ltextb=StringUtil.between(line+"§结尾§",":","§结尾§").trim();
                                        String queryb=useEnglishNames?"译名 = '"+ltextb.replace("'","''")+"'":"代码 = '"+ltextb.replace("'","''")+"'";
                                        String wordb =useEnglishNames?StringUtil.query("代码表", queryb, "|", "§"):
                                                StringUtil.query("代码表", queryb, "|", "§");
                                        // The search starts at the line's start, so a value that
                                        // also occurs inside its key, as in "a:a", is found at the
                                        // key's position instead.
                                        zwz=StringUtil.indexOf(text,ltextb,zwz);
                                        int endIndexb =zwz+ltextb.length() ;
                                        if(!wordb.isEmpty()){
                                            ss.setSpan(new ForegroundColorSpan(0xff0023ff), zwz, endIndexb, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }else{
                                            ss.setSpan(new ForegroundColorSpan(0xff000000), zwz, endIndexb, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                    }else if(line.startsWith("[") && line.endsWith("]")){
                                        zwz=StringUtil.indexOf(text,line,zwz);
                                        int endIndex =zwz+line.length() ;
                                        ss.setSpan(new ForegroundColorSpan(0xffd10c0c), zwz, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            }catch(Exception e){

                            }

                        }
                    }
                } else {
                    // A text without "\n" is one line and follows the same three rules with the
                    // search starting at 0.
                    try{
                        if(is.startsWith("#")){
                            int zwz=StringUtil.indexOf(text,is,0);
                            int endZwz =zwz+is.length() ;
                            ss.setSpan(new ForegroundColorSpan(0xff0bbe12), zwz, endZwz, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else if(is.contains(":")){
                            String ltext=StringUtil.between("§开头§"+is,"§开头§",":").trim();
                            String query=useEnglishNames?"译名 = '"+ltext.replace("'","''")+"'":"代码 = '"+ltext.replace("'","''")+"'";
                            String word =useEnglishNames? StringUtil.query("代码表", query, "|", "§"):
                                    StringUtil.query("代码表", query, "|", "§");
                            int zwz=StringUtil.indexOf(text,is,0);
                            int endZwz =zwz+is.length() ;
                            if(!word.isEmpty()){
                                ss.setSpan(new ForegroundColorSpan(0xff0023ff), zwz, endZwz, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }else{
                                ss.setSpan(new ForegroundColorSpan(0xff000000), zwz, endZwz, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            String ltextb=StringUtil.between(is+"§结尾§",":","§结尾§").trim();
                            String queryb=useEnglishNames?"译名 = '"+ltextb.replace("'","''")+"'":"代码 = '"+ltextb.replace("'","''")+"'";
                            String wordb =useEnglishNames? StringUtil.query("代码表", queryb, "|", "§"):
                                    StringUtil.query("代码表", queryb, "|", "§");
                            // The value search starts at the line's start, as in the multi-line
                            // case.
                            int zwzb=StringUtil.indexOf(text,ltextb,zwz);
                            int endZwzb =zwzb+ltextb.length() ;
                            if(!wordb.isEmpty()){
                                ss.setSpan(new ForegroundColorSpan(0xff0023ff), zwzb, endZwzb, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }else{
                                ss.setSpan(new ForegroundColorSpan(0xff000000), zwzb, endZwzb, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }else if(is.startsWith("[") && is.endsWith("]")){
                            int zwz=StringUtil.indexOf(text,is,0);
                            int endZWz =zwz+is.length() ;
                            ss.setSpan(new ForegroundColorSpan(0xffd10c0c), zwz, endZWz, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }catch(Exception e){

                    }
                }
                int scrollY=codeEditor.getScrollY();
                // The counter goes up once for every highlighted text pushed into the editor.
                changeCount++;
                // The SpannableString goes straight to the underlying view so the spans are kept.
                codeEditor.getView().setText(ss);
                codeEditor.setScrollY(scrollY);
            }
        }

    }

    /**
     * Builds the view tree and returns rootContainer as its root. contentPanel holds a full-width
     * button bar, the editor filling the area above the keyword grid, the bottom keyword grid, the
     * right-hand message list, the status bar and the loading text below it. The editor, grid and
     * message list start hidden, and their fields must be set before initViews and bindListeners
     * run.
     */
    @Override
    public final LayoutNode buildLayout() {
        // 创建根容器
        rootContainer = new RootContainer(this);
        // 设置容器 ID 为 11
        rootContainer.getView().setId(11);

        // 宽高
        rootContainer.setWidth(-1);
        rootContainer.setHeight(-1);

        contentPanel = new ContentPanel(this);

        rootContainer.addChild((LayoutChild) contentPanel);

// 设置 Id 为 1
        contentPanel.getView().setId(1);

// 宽高
        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);

        buttonBar = new RootLayout(this);

        contentPanel.addChild((LayoutChild) buttonBar);

// 设置 Id 为 13
        buttonBar.getView().setId(13);

// 宽高
        buttonBar.setWidth(-1);
        buttonBar.setHeight(-1);
        backButton = new ButtonHelper(this);
        buttonBar.addChild((LayoutChild) backButton);
        backButton.getView().setId(14);         // 设置 id 为 14
        // Each button is 0.1111 of the screen width wide and 0.0578 of its height tall, sized by
        // scaleWidth and scaleHeight.
        backButton.setWidth(backButton.scaleWidth(0.1111));                 // 宽按 0.1111 比例
        backButton.applyLayout();
        backButton.setHeight(backButton.scaleHeight(0.0578));                 // 高按 0.0578 比例

        mediaButton = new ButtonHelper(this);
        buttonBar.addChild((LayoutChild) mediaButton);
        // Left margins 0.65, 0.77 and 0.89 place the media, add-template and save buttons toward
        // the right, 0.12 apart, while the back button stays at the left edge.
        mediaButton.setLeftMargin(mediaButton.scaleWidth(0.65));
        mediaButton.getView().setId(15);
        mediaButton.setWidth(mediaButton.scaleWidth(0.1111));                 // 宽按 0.1111 比例
        mediaButton.applyLayout();
        mediaButton.setHeight(mediaButton.scaleHeight(0.0578));                 // 高按 0.0578 比例

        addTemplateButton = new ButtonHelper(this);
        buttonBar.addChild((LayoutChild) addTemplateButton);
        addTemplateButton.setLeftMargin(addTemplateButton.scaleWidth(0.77));
        addTemplateButton.getView().setId(16);
        addTemplateButton.setWidth(addTemplateButton.scaleWidth(0.1111));                 // 宽按 0.1111 比例
        addTemplateButton.applyLayout();
        addTemplateButton.setHeight(addTemplateButton.scaleHeight(0.0578));                 // 高按 0.0578 比例

        saveButton = new ButtonHelper(this);
        buttonBar.addChild((LayoutChild) saveButton);
        saveButton.setLeftMargin(saveButton.scaleWidth(0.89));
        saveButton.getView().setId(17);
        saveButton.setWidth(saveButton.scaleWidth(0.1111));                 // 宽按 0.1111 比例
        saveButton.applyLayout();
        saveButton.setHeight(saveButton.scaleHeight(0.0578));                 // 高按 0.0578 比例

        codeEditor = new CodeEditorView(this);

        contentPanel.addChild((LayoutChild) codeEditor);

// 设置 ID 为 3
        codeEditor.getView().setId(3);

        codeEditor.setMargin(40);

// 规则：位于关键词栏（id 6）之上
        if (codeEditor.layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) codeEditor.view.getLayoutParams();
            // The rule refers to the grid by id 6, so the keyword grid's id must stay 6 for the
            // editor to end above it.
            params.addRule(RelativeLayout.ABOVE, 6);
            codeEditor.view.setLayoutParams(params);
        }

        codeEditor.setVisible(false);

        codeEditor.setTextSize(14);

// 文字颜色(黑色)
        codeEditor.setTextColor("#FF000000");

// 尺寸
        codeEditor.setWidth(-1); // match_parent
        codeEditor.applyLayout();
        codeEditor.setBackgroundColor("#FFFFFFFF");
        codeEditor.setGravity(Gravity.TOP | Gravity.LEFT);
        codeEditor.setHeight(-1); // match_parent

        keywordGrid = new KeywordGridView(this);

        contentPanel.addChild((LayoutChild) keywordGrid);

// 设置 id 为 6
        keywordGrid.getView().setId(6);

// 规则：置底
        if (keywordGrid.layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) keywordGrid.view.getLayoutParams();
            // Anchored to the bottom of contentPanel, 35 high, so the editor above it takes the
            // remaining height.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            keywordGrid.view.setLayoutParams(params);
        }

// 默认为不显示
        keywordGrid.setVisible(false);

// 充满宽，高度 35
        keywordGrid.setWidth(-1); // match_parent
        keywordGrid.setHeight(35);

        messageList = new ItemList(this);

        contentPanel.addChild((LayoutChild) messageList);

// 设置控件 ID 为 4
        messageList.getListView().setId(4);

        messageList.setMargin(40);

// 规则：置于父控件右侧
        if (messageList.layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) messageList.view.getLayoutParams();
            // Anchored at the right edge, which matches the horizontal slide used by showItems and
            // hideMessagePanel.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            messageList.view.setLayoutParams(params);
        }

// 默认不显示
        messageList.setVisible(false);

// 宽150 高300
        messageList.setWidth(150);
        messageList.setHeight(300);

        statusBar = new ListViewHelper(this);

        contentPanel.addChild((LayoutChild) statusBar);

// 设置控件 ID = 9
        statusBar.getView().setId(9);

        // The status bar is reset before its size is set.
        statusBar.reset();

// 宽 -2 (wrap_content)
        statusBar.setWidth(-2);

// 高 -2
        statusBar.setHeight(-2);

        loadingText = new StyledText(this);

        contentPanel.addChild((LayoutChild) loadingText);

// 设置控件 ID = 10
        loadingText.getTextView().setId(10);

        loadingText.setMargin(10);

// 规则：位于控件9的下方
        if (loadingText.layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingText.view.getLayoutParams();
            // The rule refers to the status bar by id 9, so that id must stay 9 for the loading
            // text to sit under it.
            params.addRule(RelativeLayout.BELOW, 9);
            loadingText.view.setLayoutParams(params);
        }

// 设置文本
        loadingText.setText("载入文件...");

// 宽 -1 (match_parent)
        loadingText.setWidth(-1);

// 居中 (center)
        loadingText.setGravity(Gravity.CENTER);

// 高 -2
        loadingText.setHeight(-2);
        // The returned tree already holds every field that initViews and bindListeners use.
        return rootContainer;
    }


    /**
     * Runs SearchTaskListener with content on TaskExecutors.THREAD_POOL_EXECUTOR, then
     * SearchDoneListener when it finishes; each call creates a new BackgroundTask.
     */
    public final void searchAsync(String content) {
        BackgroundTask task = new BackgroundTask();

        task.backgroundListener = new SearchTaskListener(this,content);
        task.doneListener = new SearchDoneListener(this);
        task.task.executeOnExecutor(TaskExecutors.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs the base refresh first, then fillKeywords, displayDatabaseInfo and fastAddException in
     * that order.
     */
    @Override
    public final void refreshAll() {
        super.refreshAll();
        fillKeywords();
        displayDatabaseInfo();
        fastAddException();
    }

    /**
     * Rebuilds the suggestion list from one '|'-separated record whose field 4 lists sources split
     * on the full-width comma "，". An empty record, a field of "无数据" or an empty result hides the
     * list. A non-empty record needs at least five fields, or part[4] throws. Example:
     * "内部:模组单位，speed" adds every module unit, then the "代码表" row for "speed".
     */
    public final void showItems(String str) {
        if (!(str.isEmpty())) {
            String[] part = StringUtil.split(str, "|");
            String data = part[4];
            if (!data.equals("无数据")) {
                outputItems.clear();
                // Only the full-width comma "，" separates sources; an ASCII comma stays inside one
                // source.
                if (data.contains("，")) {
                    String[] splits = StringUtil.split(data, "，");
                    if (splits.length > 0) {
                        for (String item : splits) {
                            addEntry(item);
                        }
                    }
                } else {
                    addEntry(data);
                }
                if (outputItems.size() > 0) {
                    hasResults = true;
                    outputAdapter.notifyDataSetChanged();
                    messageList.setAdapter(outputAdapter);
                    messageList.setVisible(true);
                    // The list slides in from an offset of one screen width to its place at 0.
                    int screenWidth = StringUtil.getScreenWidth(instance);
                    ViewAnimator.translateX(messageList, screenWidth, 0.0F);
                } else {
                    hideMessagePanel();
                }
            } else {
                hideMessagePanel();
            }
        } else {
            hideMessagePanel();
        }
    }

    /**
     * Refills the toolbar keywords in a fixed order: three words, then "英文" or "中文" by
     * useEnglishNames, then fourteen single symbols. It notifies the adapter and installs it on
     * keywordGrid, so keywordAdapter must already exist.
     */
    public final void fillKeywordList() {
        // Clear the existing list of keywords.
        keywordItems.clear();

        // Add a sequence of fixed keywords to the list.
        keywordItems.add("代码表");
        keywordItems.add("颜色");
        keywordItems.add("提示");
        if (useEnglishNames) {
            keywordItems.add("英文");
        } else {
            keywordItems.add("中文");
        }
        // "\\n" in source adds the two characters backslash and n, not a newline.
        keywordItems.add("\\n");
        keywordItems.add(",");
        keywordItems.add("(");
        keywordItems.add(")");
        keywordItems.add("[");
        keywordItems.add("]");
        keywordItems.add(":");
        keywordItems.add("_");
        keywordItems.add("#");
        keywordItems.add("\"");
        keywordItems.add("@");
        keywordItems.add("{");
        keywordItems.add("}");
        keywordItems.add("$");
        // Notify the adapter that the data source has changed.
        keywordAdapter.notifyDataSetChanged();

        // Set the adapter for the keyword GridView.
        keywordGrid.getView().setAdapter(keywordAdapter);
    }

    /**
     * Adds module-unit records from QuanjblActivity.appLabels to outputItems: all of them for an
     * empty keyword, otherwise only those containing it.
     */
    public final void addModuleConstants(String keyword) {
        if (keyword.isEmpty()) {
            // Add every module unit.
            if (QuanjblActivity.appLabels.length > 0) {
                for (String constant : QuanjblActivity.appLabels) {
                    outputItems.add("标题§" + constant + "§描述§模组单位§类型§常量§");
                }
            }
        } else {
            // Add only the module units that contain the keyword.
            if ((QuanjblActivity.appLabels.length > 0) && (StringUtil.join(QuanjblActivity.appLabels).contains(keyword))) {
                for (String constant : QuanjblActivity.appLabels) {
                    if (constant.contains(keyword)) {
                        outputItems.add("标题§" + constant + "§描述§模组单位§类型§常量§");
                    }
                }
            }
        }
    }

    /**
     * Leaves the screen, asking first when the editor text differs from originalContent. The
     * dialog offers save and leave, leave without saving, and close, wired to ConfirmSaveListener
     * and ConfirmExitListener. Unchanged text finishes at once.
     */
    public final void exitWithConfirm() {
        // Get the current content of the code editor.
        String content = codeEditor.getText();
        // Compare content with the original to check for changes.
        if (originalContent.equals(content) == false) {
            // Ask whether to save before leaving.
            ConfirmDialog confirmDialog = new ConfirmDialog(instance, "保存", "内容有更改,要保存修改嘛？", "保存并退出");
            // Configure the dialog.
            confirmDialog.setNegativeText("直接退出");
            confirmDialog.setNeutralText("关闭");
            confirmDialog.show();
            confirmDialog.positiveListener = new ConfirmSaveListener(this);
            confirmDialog.negativeListener = new ConfirmExitListener(this);
        } else {
            finish();
            // The enter animation is 0 and the exit animation is a fixed resource id.
            overridePendingTransition(0, 2130771968);
        }
    }

    /**
     * Adds built-in unit records from loadInternalData on a new QuanjblActivity object: all of
     * them for an empty keyword, otherwise only those containing it. The data is fetched again on
     * every call.
     */
    public final void addBuiltinUnits(String keyword) {
        if (keyword.isEmpty()) {
            // Add every built-in unit.
            String[] unitArray = (new QuanjblActivity()).loadInternalData();
            if (unitArray.length > 0) {
                for (String constant : unitArray) {
                    outputItems.add("标题§" + constant + "§描述§" + "内置单位" + "§类型§常量§");
                }
            }
        } else {
            // Add only the built-in units that contain the keyword.
            String[] unitArray = (new QuanjblActivity()).loadInternalData();
            // The same joined-string pre-check as in addModuleConstants decides whether the
            // filtering loop runs.
            if ((unitArray.length > 0) && (StringUtil.join(unitArray).contains(keyword))) {
                for (String constant : unitArray) {
                    if (constant.contains(keyword)) {
                        outputItems.add("标题§" + constant + "§描述§内置单位§类型§常量§");
                    }
                }
            }
        }
    }

    /**
     * Slides the message list from 0 to one screen width to the right and starts a CountdownTimer
     * with HidePanelListener as its finish listener. A list that is not visible is left alone.
     */
    public final void hideMessagePanel() {
        if (messageList.view.getVisibility() == View.VISIBLE ? true : false) {
            int screenWidth = StringUtil.getScreenWidth(instance);
            ViewAnimator.translateX(messageList, 0.0F, screenWidth);
            CountdownTimer countdownTimer = new CountdownTimer(450L, 1000L);
            countdownTimer.startTimer();
            countdownTimer.finishListener = new HidePanelListener(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
