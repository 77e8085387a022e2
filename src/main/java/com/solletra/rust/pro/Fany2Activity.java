/*
 * Collects translatable text lines from a theme folder tree into a list of §-delimited entries and
 * shows them in a list screen with return, reload, translate and save buttons. initData resolves
 * button images and label fonts from the stored theme directory, works out an ini path under the
 * app's files directory, wraps entries in a TextListAdapter and starts Fany2LoadRunnable on a
 * background thread. scanPath walks directories recursively and appends one entry per matched key
 * line. It chooses plain or region-suffixed keys by QuanjblActivity.resultText. The entries list
 * is shared with translationScanner, and bindListeners relies on initData having created that
 * adapter.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class Fany2Activity extends BaseActivity {
    public ColumnPanel contentLayout;
    private ListViewHelper statusText;
    private StyledText scanLabel;
    private ButtonHelper returnButton;
    private ButtonHelper reloadButton;
    private ButtonHelper translateButton;
    private ButtonHelper saveButton;
    private StyledText translateLabel;
    /**
     * Each element has the form 路径§path§替换§original line§翻译§text§译文§text§; scanPath appends to it
     * and translationScanner wraps this same list.
     */
    public StringItemList entries = new StringItemList();
    public TextListAdapter translationScanner;
    public String iniPath;
    public ItemList progressBar;
    // ========== 状态变量 ==========
    public boolean active = true;
    public int retryCount = 0;
    /**
     * Set in the constructor, so the listeners and helpers that use it reach the most recently
     * constructed activity.
     */
    public static Fany2Activity instance;
    public Fany2Activity(){/*初始化区*/
instance=this;}
    @Override
    public void onCreate(Bundle B) {
super.onCreate(B);}
    @Override
    public final void initData() {
super.initData();
        // The setting is loaded first so that getSetting on the next line returns the stored theme
        // directory.
        StringUtil.loadSetting(instance,"主题目录");
        String themeDir=StringUtil.getSetting("主题目录");
        returnButton.setImage(QuanjblActivity.resolveThemeFile(themeDir,"ui目录","return.png"));
        saveButton.setImage(QuanjblActivity.resolveThemeFile(themeDir,"ui目录","save.png"));
        translateButton.setImage(QuanjblActivity.resolveThemeFile(themeDir,"ui目录","translation.png"));
        reloadButton.setImage(QuanjblActivity.resolveThemeFile(themeDir,"ui目录","reload.png"));

        // SDK_INT above 25 means API level 26 or later; on older versions both labels keep their
        // default font.
        if(Build.VERSION.SDK_INT>25){
            String font= QuanjblActivity.resolveThemeFile(themeDir,"字体路径","");
            scanLabel.setFont(font);
            translateLabel.setFont(font);
        }


        if(!StringUtil.exists(instance.getFilesDir().getAbsolutePath()+"/translate/"+QuanjblActivity.dataPath+"/")){StringUtil.makeDirs(instance.getFilesDir().getAbsolutePath()+"/translate/"+QuanjblActivity.dataPath+"/");}//如果缓存目录不存在，则创建缓存目录
        // With dataPath "m", an empty resultText gives .../translate/m/m.ini and resultText "ru"
        // gives .../translate/m/m_ru.ini, both inside the directory created just above.
        if(QuanjblActivity.resultText.isEmpty()){
                iniPath=instance.getFilesDir().getAbsolutePath()+"/translate/"+QuanjblActivity.dataPath+"/"+QuanjblActivity.dataPath+".ini";//主目录下的ini文件路径
        }else{
                iniPath=instance.getFilesDir().getAbsolutePath()+"/translate/"+QuanjblActivity.dataPath+"/"+QuanjblActivity.dataPath+"_"+QuanjblActivity.resultText+".ini";//每个地区下的独立文件
        }
        // The adapter is built over the same entries list that scanPath fills, so entries added
        // later belong to this adapter's list.
        translationScanner=new TextListAdapter(entries);
        // Loading runs off the UI thread; the runnable holds this activity and so can reach
        // entries, iniPath and translationScanner.
        Thread thread= new Thread(new Fany2LoadRunnable(this));
thread.start();
    }

    @Override
    public final LayoutNode buildLayout() {
        RootLayout mainLayout = new RootLayout(this);
        mainLayout.setWidth(-1);
        mainLayout.setHeight(-1);

        contentLayout = new ColumnPanel(this);
        mainLayout.addChild((LayoutChild) contentLayout);
        contentLayout.getView().setId(3);
        contentLayout.setScrollable(true);
        contentLayout.setWidth(-1);
        contentLayout.setOrientation(1);
 
        // 17 is the value of Android's Gravity.CENTER.
        contentLayout.setGravity(17);
        contentLayout.setHeight(-1);

        statusText = new ListViewHelper(this);
        contentLayout.addChild((LayoutChild) statusText);
        statusText.getView().setId(4);
        statusText.setWidth(-2);
        statusText.setHeight(-2);

        scanLabel = new StyledText(this);
        contentLayout.addChild((LayoutChild) scanLabel);
        scanLabel.getTextView().setId(8);
        scanLabel.setPadding(5);
        scanLabel.setText("扫描翻译...");
        scanLabel.setWidth(-2);
        scanLabel.setHeight(-2);

        returnButton = new ButtonHelper(this);
        mainLayout.addChild((LayoutChild) returnButton);
        returnButton.getView().setId( 1);
        returnButton.setWidth(returnButton.scaleWidth(0.1111));
        returnButton.fitCenter();
        returnButton.setHeight(returnButton.scaleHeight(0.0578));

        reloadButton = new ButtonHelper(this);
        mainLayout.addChild((LayoutChild) reloadButton);
 
        reloadButton.setX(reloadButton.scaleWidth(0.6222));
        reloadButton.setY(reloadButton.scaleHeight(0.0));
        reloadButton.getView().setId(7);
        reloadButton.setWidth(reloadButton.scaleWidth(0.1111));
        reloadButton.fitCenter();
        reloadButton.setHeight(reloadButton.scaleHeight(0.0578));

        translateButton = new ButtonHelper(this);
        mainLayout.addChild((LayoutChild) translateButton);
 
 
        // With every button 0.1111 wide, reload ends at 0.6222+0.1111 = 0.7333 and translate at
        // 0.7537+0.1111 = 0.8648, each before the next button starts, and save ends at 0.9861.
        translateButton.setX(translateButton.scaleWidth(0.7537));
        translateButton.getView().setId( 2);
        translateButton.setWidth(translateButton.scaleWidth(0.1111));
        translateButton.fitCenter();
        translateButton.setHeight(translateButton.scaleHeight(0.0578));

        progressBar = new ItemList(this);
        mainLayout.addChild((LayoutChild) progressBar);
        // The list starts at 0.0597, just below the 0.0578 button height, and its 0.94 height
        // brings its bottom to 0.9997.
        progressBar.setY(progressBar.scaleHeight(0.0597) );
        progressBar.getListView().setId(5);
 
        progressBar.setDividerHeight(0);
        progressBar.setScrollBarEnabled(false);
        progressBar.setWidth(-1);
        progressBar.setHeight(progressBar.scaleHeight(0.940000));

        saveButton = new ButtonHelper(this);
        mainLayout.addChild((LayoutChild) saveButton);
 
        saveButton.setX(saveButton.scaleWidth(0.875));
        saveButton.getView().setId( 6);
        saveButton.setWidth(saveButton.scaleWidth(0.1111));
        saveButton.fitCenter();
        saveButton.setHeight(saveButton.scaleHeight(0.0578));

        translateLabel = new StyledText(this);
        mainLayout.addChild((LayoutChild) translateLabel);
 
        translateLabel.setX(translateLabel.scaleWidth(0.1315));
        translateLabel.setY(translateLabel.scaleHeight( 0.0169) );
        translateLabel.getTextView().setId(9);
        translateLabel.setText("翻译");
        translateLabel.setTextSize(15);
        translateLabel.setTextColor("#FF000000");
        translateLabel.setWidth(-2);
        translateLabel.setHeight(-2);


        return mainLayout;
    }

    @Override
    public final void bindListeners() {/*绑定点击事件将相关操作的监听回调放于此处*/
        returnButton.clickListener = new Fany2ReturnClickListener( this);
instance.eventListener= new Fany2EventListener( this);
        saveButton.clickListener = new Fany2SaveClickListener(this);

instance.stateListener= new Fany2StateListener( this);
        progressBar.itemClickListener= new Fany2ItemClickListener( this);
        // translationScanner is only created in initData, so this line needs initData to have run
        // before bindListeners.
        translationScanner.listener=new Fany2AdapterListener(this);
        reloadButton.clickListener=new Fany2ReloadClickListener( this);
        translateButton.clickListener=new Fany2TranslateClickListener( this);
    }
 

    @Override
    public final void onPostLayout() {
        super.onPostLayout();
prepareWindow();
prepareTheme();
prepareContent();
}
/**
 * Recurses into every subdirectory; for each file, the extension and base name pick the rule set.
 * A file that throws while being read or parsed is skipped and the scan goes on with its siblings.
 */
public final void scanPath(String path){
if(StringUtil.isDirectory(path)){
String[] entryPaths=StringUtil.listPaths(path);
if(entryPaths.length>0){
for(String entryPath:entryPaths){
if(StringUtil.isDirectory(entryPath)){
scanPath(entryPath);
}else{
try{
String fileName=StringUtil.getBaseName(entryPath);
String fileType=StringUtil.getExtension(entryPath);
if(fileType.equals("ini")){
String[] lines= StringUtil.split(StringUtil.readText(entryPath),"\n");
if(lines.length>0){
for(String line:lines){
// The end marker is appended so that between always finds a closing text; changePath is what lies
// between themePath and the end of entryPath.
String changePath=StringUtil.between(entryPath+"§结束§",QuanjblActivity.themePath,"§结束§");
String resultText=QuanjblActivity.resultText;
// An empty resultText selects the unsuffixed keys; otherwise only keys carrying _resultText before
// the colon are collected, so each region yields its own entries.
if(resultText.isEmpty()){
if(line.startsWith("displayText:")){
String content=StringUtil.between(line+"§结束§","displayText:","§结束§");
String replacetext="displayText:"+content;
String resulttext=content.trim();
// The original and translated fields start out equal, both holding the trimmed text, while
// replacetext keeps the full key and untrimmed value for later matching.
String strItem="路径§"+changePath+"§替换§"+replacetext+"§翻译§"+resulttext+"§译文§"+resulttext+"§";
entries.add(strItem);
}
if(line.startsWith("displayDescription:")){
String content=StringUtil.between(line+"§结束§","displayDescription:","§结束§");
String replacetext="displayDescription:"+content;
String resulttext=content.trim();
String strItem="路径§"+changePath+"§替换§"+replacetext+"§翻译§"+resulttext+"§译文§"+resulttext+"§";
entries.add(strItem);
}
if(line.startsWith("text:")){
String content=StringUtil.between(line+"§结束§","text:","§结束§");
String replacetext="text:"+content;
String resulttext=content.trim();
String strItem="路径§"+changePath+"§替换§"+replacetext+"§翻译§"+resulttext+"§译文§"+resulttext+"§";
entries.add(strItem);
}}else{
// For example, with resultText "zh" and the line "text_zh: Hello" in units/a.ini, the text_ check
// below adds 路径§units/a.ini§替换§text_zh: Hello§翻译§Hello§译文§Hello§.
if(line.startsWith("displayText_"+resultText+":")){
String content=StringUtil.between(line+"§结束§","displayText_"+resultText+":","§结束§");
String replacetext="displayText_"+resultText+":"+content;
String resulttext=content.trim();
String strItem="路径§"+changePath+"§替换§"+replacetext+"§翻译§"+resulttext+"§译文§"+resulttext+"§";
entries.add(strItem);
}if(line.startsWith("displayDescription_"+resultText+":")){
String content=StringUtil.between(line+"§结束§","displayDescription_"+resultText+":","§结束§");
String replacetext="displayDescription_"+resultText+":"+content;
String resulttext=content.trim();
String strItem="路径§"+changePath+"§替换§"+replacetext+"§翻译§"+resulttext+"§译文§"+resulttext+"§";
entries.add(strItem);
}if(line.startsWith("text_"+resultText+":")){
String content=StringUtil.between(line+"§结束§","text_"+resultText+":","§结束§");
String replacetext="text_"+resultText+":"+content;
String resulttext=content.trim();
String strItem="路径§"+changePath+"§替换§"+replacetext+"§翻译§"+resulttext+"§译文§"+resulttext+"§";
entries.add(strItem);
}}}}
}else if(fileType.equals("txt") && fileName.equals("mod-info")){
String content=StringUtil.readText(entryPath);
String changePath=StringUtil.between(entryPath+"§结束§",QuanjblActivity.themePath,"§结束§");
String[] lines=StringUtil.split(content,"\n");
if(lines.length>0 && QuanjblActivity.resultText.isEmpty()){
for(String line:lines){
if(line.startsWith("title:")){
String texts=StringUtil.between(line+"§结束§","title:","§结束§");
String replacetext="title:"+texts;
String resulttext=texts.trim();
String strItem="路径§"+changePath+"§替换§"+replacetext+"§翻译§"+resulttext+"§译文§"+resulttext+"§";
entries.add(strItem);
}
}
}
}else if(fileType.equals("template")){
String changePath=StringUtil.between(entryPath+"§结束§",QuanjblActivity.themePath,"§结束§");
String[] lines=StringUtil.split(StringUtil.readText(entryPath),"\n");
if(lines.length>0){
for(String line:lines){
String resultText=QuanjblActivity.resultText;
if(resultText.isEmpty()){
if(line.startsWith("displayName:")){
// Template values use "[结果]" as the end marker and are cleaned with normalizeText rather than
// trim.
String content=StringUtil.between(line+"[结果]","displayName:","[结果]");
String resulttext=StringUtil.normalizeText(content);
String replacetext="displayName:"+content;
String strItem="路径§"+changePath+"§替换§"+replacetext+"§翻译§"+resulttext+"§译文§"+resulttext+"§";
// continue ends work on this line once it has produced its entry.
entries.add(strItem);continue;
}if(line.startsWith("displayNameShort:")){
String content=StringUtil.between(line+"[结果]","displayNameShort:","[结果]");
String resulttext=StringUtil.normalizeText(content);
String replacetext="displayNameShort:"+content;
String strItem="路径§"+changePath+"§替换§"+replacetext+"§翻译§"+resulttext+"§译文§"+resulttext+"§";
entries.add(strItem);continue;
}
}else{
if(line.startsWith("displayName_"+resultText+":")){
String content=StringUtil.between(line+"[结果]","displayName_"+resultText+":","[结果]");
String resulttext=StringUtil.normalizeText(content);
String replacetext="displayName_"+resultText+":"+content;
String strItem="路径§"+changePath+"§替换§"+replacetext+"§翻译§"+resulttext+"§译文§"+resulttext+"§";
entries.add(strItem);continue;
}if(line.startsWith("displayNameShort_"+resultText+":")){
String content=StringUtil.between(line+"[结果]","displayNameShort_"+resultText+":","[结果]");
String resulttext=StringUtil.normalizeText(content);
String replacetext="displayNameShort_"+resultText+":"+content;
String strItem="路径§"+changePath+"§替换§"+replacetext+"§翻译§"+resulttext+"§译文§"+resulttext+"§";
entries.add(strItem);continue;
}
}
}
}
}
}catch(Exception e){
}
}//if子级为文件时进行扫描
}//for遍历所有路径
}//判断current目录下是否包含子路径
}else{showMessage("不支持对文件进行操作");}
}
	public final void startScan(){
// Scanning is driven by this timer; Fany2TimerListener receives its events and holds this
// activity.
CountdownTimer 开始=new CountdownTimer(100,500);
开始.start();
	开始.listener=new Fany2TimerListener( this);
	}
	}
