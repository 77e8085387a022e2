package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

import java.util.UUID;

/**
 * 打包程序
 *
 */
public class DabActivity extends BaseActivity {

    private ButtonHelper titleBar;

    private CardLayout scrollLayout;
    private ColumnPanel optionsLayout;
    public CheckBoxView convertCheckBox;
    public ButtonView packButton;
    public StyledText statusLabel;
    private StyledText packLabel;
    private StyledText extrasLabel;
    public CheckBoxView obfuscateCheckBox;
    public CheckBoxView signCheckBox;
    public CheckBoxView templateCheckBox;
    /**
     * Filled by collectFileEntries and emptied by writeSignFile, so entries from one pack do not
     * carry into the next.
     */
    private StringItemList pendingEntries = new StringItemList();
    /**
     * Maps each split ini's original file name to the generated entry file that replaces it.
     */
    private IniHelper iniHelper=new IniHelper();


    /**
     * 获取随机ID
     */
    private static String randomId(){
        // Example: "123e4567-e89b-12d3-a456-426614174000" becomes
        // "123e4567e89b12d3a456426614174000", 32 hex characters used as an output file name.
        return UUID.randomUUID().toString().replace("-","");
    }


    @Override
    public final LayoutNode createLayout() {
        RootLayout rootPanel = new RootLayout(this);

        rootPanel.setWidth(-1);
        rootPanel.setHeight(-1);

        titleBar = new ButtonHelper(this);
        rootPanel.addView(titleBar);
        titleBar.getView().setId(1);
        int titleBarHeight = (int) titleBar.percentWidth(0.1111);
        titleBar.setWidth(titleBarHeight);
        titleBar.applyDefaultStyle();
        titleBar.setHeight((int) titleBar.percentHeight(0.0578));

        packLabel = new StyledText(this);
        rootPanel.addView(packLabel);
        packLabel.setX((int) packLabel.percentWidth(0.13));
        packLabel.setY((int) packLabel.percentHeight(0.015));
        packLabel.getView().setId(11);
        packLabel.setText("打包");
        packLabel.setTextColor("#FF000000");
        packLabel.setWidth(-2);
        packLabel.setHeight(-2);

        scrollLayout = new CardLayout(this);
        rootPanel.addView(scrollLayout);
        // The card starts at 0.0544 and is 0.94 tall on the percentHeight scale, so it sits
        // beneath the title bar.
        scrollLayout.setY((int) scrollLayout.percentHeight(0.0544));
        scrollLayout.getView().setId(3);
        scrollLayout.setWidth(-1);
        scrollLayout.setHeight((int) scrollLayout.percentHeight(0.94));

        optionsLayout = new ColumnPanel(this);
        scrollLayout.addView(optionsLayout);
        optionsLayout.getView().setId(4);
        optionsLayout.applyLayoutDefaults();
        optionsLayout.setWidth(-1);
        optionsLayout.setSidePadding(10);
        optionsLayout.setOrientation(1);
        optionsLayout.setHeight(-1);

        extrasLabel = new StyledText(this);
        optionsLayout.addView(extrasLabel);
        extrasLabel.getView().setId(6);
        extrasLabel.setText("附加项:");
        extrasLabel.setWidth(-2);
        extrasLabel.setHeight(-2);


        convertCheckBox = new CheckBoxView(this);
        optionsLayout.addView(convertCheckBox);
        convertCheckBox.getCheckBox().setId(12);
        convertCheckBox.setTopMargin(5);
        convertCheckBox.setText("转化此模组为rwmod");
        convertCheckBox.setWidth(-2);
        // Conversion is the only option checked by default.
        convertCheckBox.getCheckBox().setChecked(true);
        convertCheckBox.setHeight(-2);

        obfuscateCheckBox = new CheckBoxView(this);
        optionsLayout.addView(obfuscateCheckBox);
        obfuscateCheckBox.getCheckBox().setId(5);
        obfuscateCheckBox.setTopMargin(5);
        obfuscateCheckBox.setText("混淆打包(测试功能，适用于部分模组)");
        obfuscateCheckBox.setWidth(-2);
        obfuscateCheckBox.setHeight(-2);

        signCheckBox = new CheckBoxView(this);
        optionsLayout.addView(signCheckBox);
        signCheckBox.getCheckBox().setId(7);
        signCheckBox.setTopMargin(5);
        signCheckBox.setText("使用签名校验机制");
        signCheckBox.setWidth(-2);
        signCheckBox.setHeight(-2);

        templateCheckBox = new CheckBoxView(this);
        optionsLayout.addView(templateCheckBox);
        templateCheckBox.getCheckBox().setId(13);
        templateCheckBox.setTopMargin(5);
        templateCheckBox.setText("制作rp模板，并建立模板库");
        templateCheckBox.setWidth(-2);
        templateCheckBox.setHeight(-2);

        packButton = new ButtonView(this);
        optionsLayout.addView(packButton);
        packButton.getView().setId(9);
        packButton.setTopMargin(5);
        packButton.setText("打包");
        packButton.setWidth(-1);
        packButton.setCornerRadius(25);
        packButton.setStrokeWidth(3);
        packButton.setStrokeColor("#FF000000");
        packButton.setHeight(-2);

        statusLabel = new StyledText(this);
        optionsLayout.addView(statusLabel);
        statusLabel.getView().setId(10);
        statusLabel.setTopMargin(5);
        statusLabel.setWidth(-2);
        statusLabel.setHeight(-2);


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
        String themePath=StringUtil.getSetting("主题目录");

        titleBar.setImage(QuanjblActivity.resolveThemeFile(themePath, "ui目录", "return.png"));
        if (Build.VERSION.SDK_INT > 25) {
            String fontPath= QuanjblActivity.resolveThemeFile(themePath, "字体路径", "");
            packLabel.setFont(fontPath);
            statusLabel.setFont(fontPath);
            extrasLabel.setFont(fontPath);
            obfuscateCheckBox.setFont(fontPath);
            convertCheckBox.setFont(fontPath);
            signCheckBox.setFont(fontPath);
            templateCheckBox.setFont(fontPath);
            packButton.setFont(fontPath);
        }

    }

    @Override
    public final void bindListeners() {
        packButton.clickListener=new DabPackListener(this);

        instance.backListener=new DabBackListener(this);
        titleBar.clickListener=new DabButtonListener(this);
    }

    @Override
    public final void prepareWindow() {
        super.prepareWindow();

        configureWindow();
        configureStatusBar();
        configureNavigationBar();

    }

    /**
     * Removes a file or a whole directory tree. Children are deleted before their parent, so the
     * directory is already empty when its own delete runs. An exception silently ends the walk at
     * that level; each recursive call catches its own.
     */
    public final void deleteRecursively(String directory) {
        try {
            if (StringUtil.isDirectory(directory)) {
                String[] directoryFiles=StringUtil.listFiles(directory);
                if (directoryFiles.length>0){
                    for (String toDelete:directoryFiles){
                        if (StringUtil.isDirectory(toDelete)){
                            deleteRecursively(toDelete);
                        }else {
                            StringUtil.deleteFile(toDelete);
                        }
                    }
                }
                StringUtil.deleteFile(directory);
            } else {
                StringUtil.deleteFile(directory);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Copies every file under sourcePath into targetDirectory without recreating subfolders.
     * Nested files land beside top-level ones, so equal names from different folders map to the
     * same target path. An empty or missing source creates nothing, and a failed copy is skipped.
     */
    public final void copyFilesTo(final String sourcePath, final String targetDirectory) {
        if (StringUtil.isDirectory(sourcePath)){
            String[] sourceFiles=StringUtil.listFiles(sourcePath);
            if (sourceFiles.length>0){
                String outDir=targetDirectory;
                for (String oneFile:sourceFiles){
                    if (StringUtil.isDirectory(oneFile)){
                        copyFilesTo(oneFile,outDir);
                    }else {
                        if (!StringUtil.exists(outDir)){
                            StringUtil.makeDirs(outDir);
                        }
                        // Normalised before the first join so the target path always has a
                        // separator. The slash is kept for the rest of the loop.
                        if (!outDir.endsWith("/")){
                            outDir=outDir+"/";
                        }
                        try {
                            StringUtil.copyFile(oneFile,outDir+StringUtil.getFileName(oneFile)+"."+StringUtil.getExtension(oneFile));
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

    }

    /**
     * Writes pendingEntries to dir/sign.rust, one entry per line; for example ["a","b"] gives
     * "a\nb". An empty list writes an empty file. The list is cleared afterwards, so
     * collectFileEntries must run again before the next write.
     */
    public final void writeSignFile(String dir){
        if (!dir.endsWith("/")){
            dir=dir+"/";
        }
        final String sign="sign.rust";
        final String[] files=pendingEntries.toStringArray();
        String data="";
        if (files.length>0){
            for (String one:files){
                if (!data.isEmpty()){
                    one=data+"\n"+one;
                }
                data=one;
            }
        }

        StringUtil.writeFile(dir+sign,data);
        pendingEntries.clear();
    }


    /**
     * 将ini文件按段落拆分后输出至目标目录，其他文件直接复制
     */
    public final void processIniFiles(String directory,String outDir) {
        // Both directory and outDir are joined with names by plain concatenation, so each must end
        // with "/". Subfolders are walked recursively, but all their output goes into the same
        // outDir.
        if (StringUtil.isDirectory(directory)) {
            String[] directoryFiles=StringUtil.listFiles(directory);
            if (directoryFiles.length>0){
                for (String toProcess:directoryFiles){
                    if (StringUtil.isDirectory(toProcess)){
                        processIniFiles(toProcess + "/",outDir);
                    }else {
                        // A failure anywhere in one file skips the rest of that file. Chunk files
                        // already written for it stay in outDir.
                        try {
                            if (StringUtil.getExtension(toProcess).equals("ini")){
                                // Progress is posted for each ini file before it is read.
                                runOnUiThread(new DabIniRunnable(this,toProcess));
                                String iniContent=StringUtil.readFile(toProcess);
                                // The sentinel header reduces to the head "end", which differs
                                // from the previous head and so forces the last group of sections
                                // to be written. The sentinel line itself stays in main and is
                                // dropped.
                                iniContent=iniContent+"\n[end_code]";
                                // Files flagged dont_load, with or without a space after the
                                // colon, are neither split nor copied to outDir.
                                if (!iniContent.contains("dont_load:true")&&!iniContent.contains("dont_load: true")){
                                    String[] lv=StringUtil.split(iniContent,"\n");
                                    if (lv.length>0){
                                        String headDataVersion="";
                                        String main="";
                                        String oldHead="";
                                        String isNext="";
                                        String extends_data="";
                                        for (String i_v:lv){
                                            if (!i_v.isEmpty()){
                                                if (!i_v.startsWith("#")){
                                                    if (i_v.startsWith("[")&&i_v.endsWith("]")){
                                                        // Example: "[turret_2]" gives head "turret", while
                                                        // "[core]" stays "core". The "§开头§" prefix makes the
                                                        // substring start at the beginning, so only the text
                                                        // before the first "_" is kept.
                                                        isNext=StringUtil.substringBetween(i_v,"[","]");
                                                        if (isNext.contains("_")){
                                                            isNext=StringUtil.substringBetween("§开头§"+isNext,"§开头§","_");
                                                        }
                                                        // The first header only seeds oldHead; no chunk is
                                                        // written for it.
                                                        if (oldHead.isEmpty()){
                                                            oldHead=isNext;
                                                        }

                                                        // When the head changes, all lines gathered since
                                                        // the last change (consecutive sections sharing a
                                                        // head) go to one randomly named ini that starts
                                                        // with a dont_load core and is listed in
                                                        // extends_data. This runs before the new header is
                                                        // appended, so that header opens the next chunk.
                                                        if (!isNext.equals(oldHead)){
                                                            if (!StringUtil.exists(outDir)){
                                                                StringUtil.makeDirs(outDir);
                                                            }
                                                            String islkg=randomId()+".ini";
                                                            extends_data=appendLine(extends_data,islkg);
                                                            StringUtil.writeFile(outDir+islkg,"[core]\ndont_load:true\n"+main);
                                                            main="";
                                                            oldHead=isNext;
                                                        }
                                                        // The core header is never copied into a chunk. The
                                                        // core section's lines go to headDataVersion below.
                                                        if (isNext.equals("core")){
                                                            continue;
                                                        }
                                                    }else {
                                                        // Only copyFrom lines containing "." are handled
                                                        // here. The value is everything after the first ":",
                                                        // trimmed. Each comma-separated name is resolved
                                                        // against directory, copied under a random name and
                                                        // added to extends_data in the listed order. The
                                                        // original line is dropped.
                                                        if (i_v.startsWith("copyFrom")&&i_v.contains(".")){
                                                            i_v=i_v+"§结束§";
                                                            String copyFromValue=StringUtil.substringBetween(i_v,":","§结束§").trim();
                                                            if (copyFromValue.contains(",")){
                                                                String[] extlist=StringUtil.split(copyFromValue,",");
                                                                if (extlist.length>0){
                                                                    for (String next:extlist){
                                                                        String ext_file=directory+next;
                                                                        String ext_out=randomId()+".ini";
                                                                        StringUtil.copyFile(ext_file,outDir+ext_out);
                                                                        extends_data=appendLine(extends_data,ext_out);
                                                                    }
                                                                }
                                                            }else {
                                                                String ext_file=directory+copyFromValue;
                                                                String ext_out=randomId()+".ini";
                                                                StringUtil.copyFile(ext_file,outDir+ext_out);
                                                                extends_data=appendLine(extends_data,ext_out);
                                                            }
                                                            continue;
                                                        }
                                                        // Path values are cut to their last segment: "image:
                                                        // units/tank.png" becomes "image:tank.png". This
                                                        // matches outDir's flat layout, where non-ini files
                                                        // are copied by bare name. The check comes before
                                                        // the core test, so core lines with "/" also go to
                                                        // main.
                                                        if (i_v.contains("/")){
                                                            String[] split=StringUtil.split(i_v,"/");
                                                            String name=split[split.length-1];
                                                            String key=StringUtil.substringBetween("§开头§"+i_v,"§开头§",":");
                                                            main=appendLine(main,key+":"+name);
                                                            continue;
                                                        }
                                                        // Remaining core lines become the header of the
                                                        // generated entry file.
                                                        if (isNext.equals("core")){
                                                            headDataVersion=appendLine(headDataVersion,i_v);
                                                            continue;
                                                        }
                                                    }
                                                    main=appendLine(main,i_v);
                                                }
                                            }
                                        }
                                        // An entry file is written only when there are core lines
                                        // or at least one chunk. It holds those lines plus a
                                        // copyFrom listing the chunk names joined by ",".
                                        // iniHelper maps the original name (for example
                                        // "tank.ini") to it. A file yielding neither produces no
                                        // output.
                                        if (!headDataVersion.isEmpty()||!extends_data.isEmpty()){
                                            String newIni=randomId()+".ini";
                                            iniHelper.addMapping(StringUtil.getFileName(toProcess)+".ini",newIni);
                                            StringUtil.writeFile(outDir+newIni,"[core]\n"+headDataVersion+"\ncopyFrom:"+StringUtil.replace(extends_data,"\n",","));
                                        }

                                    }
                                }
                            }else {
                                // Non-ini files are copied flat into outDir under their own name
                                // and extension.
                                StringUtil.copyFile(toProcess,outDir+StringUtil.getFileName(toProcess)+"."+StringUtil.getExtension(toProcess));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

    }
    /**
     * Joins with "\n" and ignores empty items. Examples: ("", "a") gives "a", ("a", "b") gives
     * "a\nb", and ("a", "") gives "a".
     */
    private static String appendLine(String base, String item) {
        if (!item.isEmpty()) {
            if (!base.isEmpty()) {
                return base + "\n" + item;
            }
            return item;
        }
        return base;
    }


    /**
     * Zips folder_path into folder_zip_out_file/out_ini_file, creating the output directory first.
     * If folder_path is missing or not a directory, it posts the invalid message and returns
     * false. Otherwise it returns the zip result and posts a success or failure message.
     */
    public final boolean packZip(String folder_path, String folder_zip_out_file,String out_ini_file) {
        // The start message is posted even when the source later proves invalid.
        runOnUiThread(new DabStartedRunnable(this));
        final boolean isFolder = StringUtil.exists(folder_path);
        if (isFolder && StringUtil.isDirectory(folder_path)) {
            if (!StringUtil.exists(folder_zip_out_file)){
                StringUtil.makeDirs(folder_zip_out_file);
            }
            if (!folder_zip_out_file.endsWith("/")){
                folder_zip_out_file=folder_zip_out_file+"/";
            }
            final boolean is=StringUtil.zipFolder(folder_path,folder_zip_out_file+out_ini_file);

            if (is){
                final String outPath= "已打包至:"+folder_zip_out_file+out_ini_file;
                runOnUiThread(new DabPackedRunnable(this, outPath));
            }else {
                runOnUiThread(new DabFailedRunnable(this));
            }
            return is;

        } else {
            runOnUiThread(new DabInvalidRunnable(this));
            return false;
        }

    }

    /**
     * 记录每个文件的相对路径与校验值
     */
    public final void collectFileEntries(String sourcePath, String targetDirectory) {
        // An empty targetDirectory marks the top-level call, and sourcePath becomes the base.
        // Recursion passes that base down, so every entry path is relative to the top folder.
        if (targetDirectory.isEmpty()) {
            targetDirectory = sourcePath;
        }
        if (!targetDirectory.endsWith("/")) {
            targetDirectory = targetDirectory + "/";
        }
        // A scan message is posted once per directory visited, including each recursive call.
        runOnUiThread(new DabScanRunnable(this));
        final String[] fileArray = StringUtil.listFiles(sourcePath);
        if (fileArray.length > 0) {
            for (String oneFile : fileArray) {
                if (StringUtil.isDirectory(oneFile)) {
                    collectFileEntries(oneFile,targetDirectory);
                } else {
                    // The sentinel marks the end of the string, so everything after the base
                    // prefix is taken. Example: base "/mod/" and file "/mod/units/a.ini" give
                    // "units/a.ini", stored as "P:units/a.iniV:<md5>" with no separator between
                    // the two parts.
                    final String rbnm=StringUtil.substringBetween(oneFile+"§结束§",targetDirectory,"§结束§");
                    String md5=StringUtil.getFileMd5(oneFile);
                    pendingEntries.add("P:"+rbnm+"V:"+md5);
                }
            }
        }
    }


    /**
     * Assigns the public static instance used by applyTheme and bindListeners. Constructing
     * another DabActivity replaces it.
     */
    public DabActivity() {
        instance = this;
    }

    public static DabActivity instance;

}
