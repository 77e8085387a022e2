/*
 * Builds and runs a settings screen. onCreateLayout builds a vertical column of labels, buttons,
 * spinners and switches. onInitData fills the translation-API spinner and calls loadSettingsState,
 * which copies stored settings, database info, package status, cache size and the version table
 * into those views. onInitListeners then attaches listener objects that each receive this
 * activity, and saveSettings writes the spinner choices and the delay back. Each setting is read
 * or written right after StringUtil.loadSetting is called with the same key, and file helpers work
 * on paths under the app's files and cache folders.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;

public class ShezActivity extends BaseActivity {
	
	/**
	 * Set in the constructor to the most recently constructed activity; onInitListeners assigns
	 * two of its listeners through this static reference rather than through this.
	 */
	private static ShezActivity instance;
	public static AppState sharedInstance = null;
	/**
	 * Running byte total that accumulateCacheSize only adds to; callers must zero it before each
	 * measurement or earlier totals carry over.
	 */
	private long cacheSize = 0;
	
	private ButtonHelper directoryBar;
	private CardLayout contentArea;
	private ColumnPanel mainLayout;
	private StyledText setting;
	public StyledText officialPackageLabel;
	private StyledText currentGameLabel;
	private ButtonView setGameButton;
	private StyledText gamePackageLabel;
	private StyledText themePackLabel;
	private ButtonView setTheme;
	private StyledText databaseLabel;
	private StyledText currentDatabaseLabel;
	private ButtonView manageDatabase;
	private SpinnerView devVersionSpinner;
	private StyledText devVersionLabel;
	private StyledText translateLabel;
	private StyledText translateApiLabel;
	private SpinnerView translateApiSpinner;
	/**
	 * Created in onInitData around unitList, so it is null until then; onInitListeners sets its
	 * listener and needs it to exist.
	 */
	public TextListAdapter translatorWorker;
	public StyledText translateDelayLabel;
	public CodeEditorView translateDelayInput;
	public StyledText translateDelayUnitLabel;
	private StyledText cacheLabel;
	private StyledText cacheInfoLabel;
	private ButtonView clearCache;
	public StyledText syncInfoLabel;
	private StyledText syncDataLabel;
	private StyledText assistLabel;
	private StyledText codeEditLabel;
	private SwitchView betaProgramSwitch;
	private SwitchView copyOnlineCommandSwitch;
	private SwitchView syntaxHighlightSwitch;
	public SwitchView floatingSwitch;
	public boolean ready = true;
	/**
	 * Maps each version name shown in devVersionSpinner to its version number text; saveSettings
	 * looks the selected name up here to get the number it stores.
	 */
	private VersionStore versionStore = new VersionStore();
	/**
	 * Filled by loadTemplates with each template's name exactly as read from its ini file, before
	 * any renaming from the units text.
	 */
	public StringItemList unitNames = new StringItemList();
	public StringItemList unitList = new StringItemList();
	public BannerAdView bannerAd;
	private ColumnPanel databaseRow;
	private ColumnPanel translateRow;
	private ColumnPanel translateDelayRow;
	public boolean translateDelayed = false;
	public boolean autoSave = true;
	  
	/**
	 * Picks the unit with strict greater-than tests, so exactly 1048576 bytes is reported in KB
	 * and exactly 1024 bytes as 1024B; for example 3000 bytes is passed as divide("3000", "1024")
	 * and gets a KB suffix.
	 */
	private static String formatSize(long sizeInBytes){
		  if ( sizeInBytes > 1024 *1024){
			  return StringUtil.divide(StringUtil.toText(sizeInBytes), "1048576") +"MB";
		  }else if (sizeInBytes > 1024) {
			  return StringUtil.divide(StringUtil.toText(sizeInBytes), "1024") +"KB";
		  }else
		  {
			return sizeInBytes + "B";
		  }
	 }
	 
	  
	/**
	 * Walks path depth-first and adds the size of every non-directory file to cacheSize. A missing
	 * path or an empty folder adds nothing.
	 */
	private void accumulateCacheSize(String path) {
		if(StringUtil.exists(path)){
			if(StringUtil.isDirectory(path)){
				String files[] = StringUtil.listFiles(path);
				if (files.length > 0) {
					for (String file : files) {
						  if(StringUtil.isDirectory(file)){
							  accumulateCacheSize(file);
						  }else
						  {
							  cacheSize += StringUtil.fileSize(file);
						  }
				}}
			}
		}
	}
	
	/**
	 * Rebuilds devVersionSpinner and versionStore from the version table, taking field 1 of each
	 * row as the name and field 2 as the number. The saved database version is listed first. If no
	 * row has that number, the last row is treated as newest: it is saved as the setting and
	 * listed first. Example: rows 1|A|10, 2|B|11, 3|C|12 with 11 saved give B, A, C; with 99 saved
	 * they give C, A, B and 12 is stored.
	 */
	private void loadVersionTable(){
		// Clearing both and re-enabling the spinner lets a repeat call start from an empty list
		// and undoes any earlier disabled state.
		versionStore.clear();
		devVersionSpinner.clearItems();
		devVersionSpinner.setEnabled(true);
		devVersionLabel.setText("开发版本:");

		if(StringUtil.tableExists("版本表")){
			// Rows come back with fields joined by '|' and rows by newlines; an empty result means
			// the table exists but no row has an ID above zero.
			String versionTableContent = StringUtil.query("版本表","ID>0","|","\n");
			if(versionTableContent.isEmpty()){
				devVersionSpinner.setEnabled(false);
     			devVersionLabel.setText("开发版本:没有在\"版本表\"内查询到任何信息。");
			}else
			{
				String versions[] = StringUtil.split(versionTableContent, "\n");
				if(versions.length > 0){
					StringUtil.loadSetting(this, "数据库版本");
					int dataBaseVersionId = StringUtil.getInt("数据库版本");
					  
					// Matches the saved integer against the version-number column to find the row
					// to list first.
					String needVersionRow = StringUtil.query("版本表","版本号='"+dataBaseVersionId+"'" ,"|","\n");
					if(!needVersionRow.isEmpty()){
						String[] needVersion =  StringUtil.split(needVersionRow,"|");
						String versionName = needVersion[1];
						String versionNumber = needVersion[2];
						versionStore.put(versionName,versionNumber);
						
						devVersionSpinner.addItem(versionName);
					}else
					{
						//数据库指定的ID版本为空或者不存在。此时需要自动更正数据库为最新版本。
						//最新版本取表的最后一行。
						String[] newSelect=  StringUtil.split(versions[versions.length - 1],"|");
						String versionName = newSelect[1];
						String versionNumber = newSelect[2];
						versionStore.put(versionName,versionNumber);
						
						devVersionSpinner.addItem(versionName);
						StringUtil.save("数据库版本",StringUtil.toInt(versionNumber));
						// Updating the local id makes the loop below skip the row just added, so
						// it is not listed twice.
						dataBaseVersionId = StringUtil.toInt(versionNumber);
					}
					for (String version : versions) {
	 					String[] eachVersion = StringUtil.split(version, "|");
	 					String name = eachVersion[1];
	 					String versionNumber = eachVersion[2];
	 					// The comparison is on text, so the stored integer is turned back into a
	 					// string before being matched against each row's number.
	 					if(! versionNumber.equals(StringUtil.toText(dataBaseVersionId))){
	 						versionStore.put(name,versionNumber);
	 						devVersionSpinner.addItem(name);
	 					}
	 					 
					}

				}else
				{
					devVersionSpinner.setEnabled(false);
	     			devVersionLabel.setText("开发版本:无效数据。");
				}
			
			}
		}else
		{
			devVersionSpinner.setEnabled(false);
 			devVersionLabel.setText("开发版本:没有找到\"版本表\"");
		}
	}
  
    /**
     * Creates the translation worker and applies theme images and fonts. It then orders the API
     * spinner so the saved choice comes first and the other two follow in a fixed rotation. Any
     * saved value other than the two tested literals, including an empty one, gets the third
     * ordering. loadSettingsState runs last, once the spinner is filled.
     */
    @Override
    public final void onInitData() {
    	super.onInitData();
		translatorWorker = new TextListAdapter(unitList);
		// Dereferences the views built in onCreateLayout, so those must already exist.
		applyThemeFonts();
 		StringUtil.loadSetting(this,  "翻译接口");
		String api = StringUtil.getString( "翻译接口");
		if (api.equals("百度")) {
			translateApiSpinner.addItem("百度");
			translateApiSpinner.addItem("有道");
			translateApiSpinner.addItem("微软");
		} else if (api.equals("有道")) {
			translateApiSpinner.addItem("有道");
			translateApiSpinner.addItem("微软");
			translateApiSpinner.addItem("百度");	
		} else  {
			translateApiSpinner.addItem("微软");
			translateApiSpinner.addItem("百度");
			translateApiSpinner.addItem("有道");
		}
		loadSettingsState();
	}
    /**
     * Records every newly constructed activity in the static instance field.
     */
    public ShezActivity(){

    	instance = this;
	}
    /**
     * Copies each plain file directly inside the assets/units/shared/ folder of templateDir into
     * resource/shared/ under the app files folder, creating the target first. Subfolders are
     * skipped, and nothing happens when the source is missing. templateDir must end with a
     * separator because the subpath is appended to it directly.
     */
    public final void copyAssets(String templateDir) {
		String source = templateDir + "assets/units/shared/";
		String target = getFilesDir().getAbsolutePath() + "/resource/shared/";
		if (StringUtil.exists(source)) {
			if (!StringUtil.exists(target)) {
				StringUtil.createDirectory(target);
			}
			String files[] = StringUtil.listFiles(source);
			if (files.length > 0) {
				for (String file : files) {
					 if(! StringUtil.isDirectory(file)){
						 try {
						String fileName= StringUtil.baseName(file);
						String extension=StringUtil.extension(file);
						// The target name is rebuilt from the base name and extension; an
						// exception on one file is swallowed so the remaining files are still
						// copied.
						String targetPath = target + fileName + "." + extension;
						StringUtil.copyFile(file, targetPath);
						 } catch (Exception e) {
						 }
					 }
				}
			}
		}
	}
    /**
     * Starts a new thread running BackgroundTask and returns at once; no handle is kept, so
     * nothing here can wait for or stop it.
     */
    public final void runInBackground(String message,ItemList items,ListViewHelper listView){
     			new Thread(new BackgroundTask(this,items,listView,message)).start();
    } 
    
	/**
	 * Walks templateDir recursively. Each .ini file with a name: line is recorded in unitNames and
	 * copied as <name>.template into files/template/<app name>_<version name>/ for the saved game
	 * package. If units contains units.<name>.name=, the text after it up to the next newline
	 * becomes the file name. Example: an ini holding a newline then name:tank, with units
	 * containing units.tank.name=Heavy, adds tank to the list and writes Heavy.template.
	 */
	public final void loadTemplates(String templateDir,String units) {
		if(StringUtil.isDirectory(templateDir)){
			String files[] = StringUtil.listFiles(templateDir);
			if (files.length > 0) {
				for (String file : files) {
					if(StringUtil.isDirectory(file)){
						loadTemplates(file,units);
					}else
					{
						try {
						 
						String extension= StringUtil.extension(file);
						if(extension.equals("ini")){
							String data = StringUtil.readFile(file);
							// The check requires a newline before name:, so a name on the very
							// first line of the file is not found.
							if(data.contains("\nname:")){
								String name = StringUtil.between(data,"\nname:", "\n").trim();
								unitNames.add(name);
								String checkKey = "units."+ name +".name=";
								if(units.contains(checkKey)){
									// Unlike the name read from the ini, the replacement text is
									// not trimmed.
									name = StringUtil.between(units, checkKey, "\n");
 								}
								// The package setting is reloaded for each matching file, and the
								// target folder is built from the installed app's name and version
								// name.
								StringUtil.loadSetting(this, "游戏包名");
								String packName = StringUtil.getString( "游戏包名");
								String target = getFilesDir().getAbsolutePath() + "/template/" + StringUtil.appName(this, packName)+"_"+StringUtil.versionName( this, packName) + "/"+name+".template";
 	 							StringUtil.copyFile( file, target);
							}
						}
						} catch (Exception e) {
						}
					}
		}}}
	}
    /**
     * Attaches a listener object, each built with this activity, to every interactive view and to
     * the translation worker. It dereferences translatorWorker and the layout views, so
     * onCreateLayout and onInitData must have run first. devVersionListener and dataListener are
     * set on the static instance.
     */
    @Override
    public final void onInitListeners() {
		instance.devVersionListener = new DevVersionListener(this);
		setGameButton.listener = new SetGameListener(this); 
		setTheme.listener = new SetThemeListener(this);
		officialPackageLabel.listener = new OfficialPackageListener(this);
		syncInfoLabel.listener = new SyncInfoListener(this);
		copyOnlineCommandSwitch.listener = new CopyCommandListener(this);
		copyOnlineCommandSwitch.checkListener = new CopyCommandCheckListener(this);
		betaProgramSwitch.listener = new BetaListener(this);
		betaProgramSwitch.checkListener = new BetaCheckListener(this);
		syntaxHighlightSwitch.listener = new SyntaxListener(this);
		syntaxHighlightSwitch.checkListener = new SyntaxCheckListener(this);
		floatingSwitch.listener = new FloatingListener(this);
		translatorWorker.listener = new TranslatorListener(this);
		floatingSwitch.checkListener = new FloatingCheckListener(this);
		translateDelayLabel.listener = new TranslateDelayListener(this);
		clearCache.listener = new ClearCacheListener(this);
		directoryBar.listener = new DirectoryListener(this);
		instance.dataListener = new DataListener(this);
		manageDatabase.listener = new ManageDatabaseListener(this);
	}
	/**
	 * Deletes depth-first, removing a folder's contents before the folder itself. Each recursive
	 * call has its own catch, so a failure inside a subfolder is swallowed there and the parent
	 * carries on. A failure on a file at this level skips the rest of this level, including the
	 * folder's own delete.
	 */
	public final void deleteRecursively(String file) {
		try {
			if (StringUtil.isDirectory(file)) {
					String files[] = StringUtil.listFiles(file);
					if (files.length > 0) {
						for (String f : files) {
							if( StringUtil.isDirectory( f)){
								deleteRecursively(f);
							}else
							{
 								StringUtil.delete( f);
							}
						}
					}
					StringUtil.delete( file);
 			}else
 			{
 				StringUtil.delete( file);
    		}
    	} catch (Exception e) {}
	}
	
	
	/**
	 * Builds the view tree in code: a back-image bar at top left, and a card area holding one
	 * column of sections. Title text and a banner view are added to the root last. Sizes -1 and -2
	 * equal Android's match-parent and wrap-content constants, orientation 1 and 0 equal vertical
	 * and horizontal, and gravity 16 equals center-vertical. Each view gets a distinct numeric id.
	 */
	@Override
	public final LayoutNode onCreateLayout() {
		RootLayout rootLayout = new RootLayout(this);
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1); 
		directoryBar = new ButtonHelper(this);
		rootLayout.addChild(directoryBar);
		directoryBar.getView().setId(1);
		// Sizes are fractions of the screen: 11.11% of the width and 5.78% of the height.
		directoryBar.setWidth(directoryBar.percentWidth(0.1111));
		directoryBar.enableClickEffect();
		directoryBar.setHeight(directoryBar.percentHeight(0.0578));
		contentArea = new CardLayout(this);
		rootLayout.addChild(contentArea);
		contentArea.setY( contentArea.percentHeight(0.06));
		contentArea.getView().setId(2);
		contentArea.setWidth(-1);
		// Starting at 6% of the height, just under the 5.78% bar, the area takes 93.5% of the
		// height.
		contentArea.setHeight( contentArea.percentHeight(0.935));
		mainLayout = new ColumnPanel(this);
		contentArea.addChild(mainLayout);
		mainLayout.getView().setId(3);
		mainLayout.setPadding( 5);
		mainLayout.setWidth(-1);
		mainLayout.setOrientation( 1);
		mainLayout.setHeight(-1);
		 

		themePackLabel = new StyledText( this);
		mainLayout.addChild(  themePackLabel);  
		 themePackLabel.getView().setId(4);
		themePackLabel.setText("主题包");
		themePackLabel.setTextSize( 15);
		themePackLabel.setTextColor("#FF0086FF");
		themePackLabel.setWidth(-2);
		themePackLabel.setHeight(-2);
		 

		setTheme = new ButtonView( this);
		mainLayout.addChild(  setTheme);
		setTheme.getView().setId(45);
		setTheme.setTopMargin(5);
		setTheme.setText("设置主题");
		setTheme.setWidth(-2);
		setTheme.setCornerRadius( 25);
		setTheme.setBorderWidth( 3);
		setTheme.setTextColor("#FF000000");
		setTheme.setHeight(-2);
		 

		databaseLabel = new StyledText( this);
		mainLayout.addChild(  databaseLabel);
		 databaseLabel.getView().setId(12);
		databaseLabel.setTopMargin(5);
		databaseLabel.setText("数据库");
		databaseLabel.setTextSize( 15);
		databaseLabel.setTextColor("#FF0086FF");
		databaseLabel.setWidth(-2);
		databaseLabel.setHeight(-2);
		 

		currentDatabaseLabel = new StyledText( this);
		mainLayout.addChild(  currentDatabaseLabel); 
		 currentDatabaseLabel.getView().setId(13);
		currentDatabaseLabel.setTopMargin(5);
		currentDatabaseLabel.setText("当前使用:");
		currentDatabaseLabel.setWidth(-2);
		currentDatabaseLabel.setHeight(-2);

		databaseRow = new ColumnPanel( this);
		mainLayout.addChild(  databaseRow);
		databaseRow.getView().setId(30);
		databaseRow.setTopMargin(5);
		databaseRow.setWidth(-2);
		// A horizontal row that places the version label and its spinner side by side, centered
		// vertically.
		databaseRow.setOrientation( 0);
		databaseRow.setGravity( 16);
		databaseRow.setHeight(-2);
		 
		
		devVersionLabel = new StyledText( this);
		databaseRow.addChild(  devVersionLabel); 
		 devVersionLabel.getView().setId(31);
		devVersionLabel.setText("开发版本:");
		devVersionLabel.setWidth(-2);
		devVersionLabel.setHeight(-2);
		 

		devVersionSpinner = new SpinnerView( this);
		databaseRow.addChild(  devVersionSpinner);
		devVersionSpinner.getView().setId(32);
		devVersionSpinner.setWidth(-2);
		devVersionSpinner.setHeight(-2);
		
		 

		manageDatabase = new ButtonView( this);
		mainLayout.addChild(  manageDatabase);
		manageDatabase.getView().setId(14);
		manageDatabase.setTopMargin(5);
		manageDatabase.setText("管理数据库");
		manageDatabase.setWidth(-2);
		manageDatabase.enableClickEffect();
		manageDatabase.setCornerRadius( 25);
		manageDatabase.setBorderWidth( 3);
		manageDatabase.setTextColor("#FF000000");
		manageDatabase.setHeight(-2); 
		

		translateLabel = new StyledText( this);
		mainLayout.addChild(  translateLabel);
		 translateLabel.getView().setId(20);
		translateLabel.setTopMargin(5);
		translateLabel.setText("翻译");
		translateLabel.setTextSize( 15);
		translateLabel.setTextColor("#FF0086FF");
		translateLabel.setWidth(-2);
		translateLabel.setHeight(-2);
		translateRow = new ColumnPanel( this);
		mainLayout.addChild(  translateRow);
		translateRow.getView().setId(21);
		translateRow.setTopMargin(5);
		translateRow.setWidth(-2);
		translateRow.setOrientation( 0);
		translateRow.setGravity( 16);
		translateRow.setHeight(-2);

		 

		translateApiLabel = new StyledText( this);
		translateRow.addChild(  translateApiLabel);  
		translateApiLabel.getView().setId(22);
		translateApiLabel.setText("翻译接口:");
		translateApiLabel.setWidth(-2);
		translateApiLabel.setHeight(-2);
		 

		translateApiSpinner = new SpinnerView( this);
		translateRow.addChild(  translateApiSpinner);
		translateApiSpinner.getView().setId(23);
		translateApiSpinner.setWidth(-2);
		translateApiSpinner.setHeight(-2);
		
		translateDelayRow = new ColumnPanel( this);
		mainLayout.addChild(  translateDelayRow);
		translateDelayRow.getView().setId(24);
		translateDelayRow.setWidth(-2);
		translateDelayRow.setOrientation( 0);
		translateDelayRow.setHeight(-2);

		 

		translateDelayLabel = new StyledText( this);
		translateDelayRow.addChild(  translateDelayLabel);  
		translateDelayLabel.getView().setId(25);
		translateDelayLabel.setTopMargin(5);
		translateDelayLabel.setText("翻译延迟:");
		translateDelayLabel.setWidth(-2);
		translateDelayLabel.enableClickEffect();
		translateDelayLabel.setHeight(-2);
		 

		translateDelayInput = new CodeEditorView( this);
		translateDelayRow.addChild(  translateDelayInput );
		// The id goes on the inner edit text rather than the wrapper; the input takes digits only,
		// which saveSettings parses as a long.
		translateDelayInput.getEditText().setId(26);
		// The delay input and its ms unit start hidden while the clickable label shows the value;
		// nothing in this method makes them visible.
		translateDelayInput.setVisible(false);
		translateDelayInput.setWidth(-2);
		translateDelayInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		translateDelayInput.setHeight(-2);
		
		 

		translateDelayUnitLabel = new StyledText( this);
		translateDelayRow.addChild(  translateDelayUnitLabel); 
		translateDelayUnitLabel.getView().setId(27);
		translateDelayUnitLabel.setText("ms");
		translateDelayUnitLabel.setVisible(false);
		translateDelayUnitLabel.setWidth(-2);
		translateDelayUnitLabel.setHeight(-2);
		 
		syncDataLabel = new StyledText( this);
		mainLayout.addChild(  syncDataLabel);
		 syncDataLabel.getView().setId(8);
		
		syncDataLabel.setTopMargin(5);
		syncDataLabel.setText("数据同步");
		syncDataLabel.setTextSize( 15);
		syncDataLabel.setTextColor("#FF0086FF");
		syncDataLabel.setWidth(-2);
		syncDataLabel.setHeight(-2);
		 

		syncInfoLabel = new StyledText( this);
		mainLayout.addChild(  syncInfoLabel);
		 syncInfoLabel.getView().setId(9);
		syncInfoLabel.setTopMargin(5);
		syncInfoLabel.setText("同步信息");
		syncInfoLabel.setWidth(-2);
		syncInfoLabel.enableClickEffect();
		syncInfoLabel.setHeight(-2);
		 

		codeEditLabel = new StyledText( this);
		mainLayout.addChild(  codeEditLabel);
		 codeEditLabel.getView().setId(47);
		codeEditLabel.setTopMargin(5);
		codeEditLabel.setText("代码编辑");
		codeEditLabel.setTextSize( 15);
		codeEditLabel.setTextColor("#FF0086FF");
		codeEditLabel.setWidth(-2);
		codeEditLabel.setHeight(-2);
		 

		syntaxHighlightSwitch = new SwitchView( this);
		 mainLayout.addChild( syntaxHighlightSwitch);
		 syntaxHighlightSwitch.getView().setId(48);
		syntaxHighlightSwitch.setTopMargin(5);
		syntaxHighlightSwitch.setText("语法高亮");
		syntaxHighlightSwitch.setWidth(-2);
		syntaxHighlightSwitch.setPadding(0);
		syntaxHighlightSwitch.setHeight(-2);
		 

		assistLabel = new StyledText( this);
		mainLayout.addChild(  assistLabel);
		 assistLabel.getView().setId(37);
		assistLabel.setTopMargin(5);
		assistLabel.setText("辅助功能");
		assistLabel.setTextSize( 15);
		assistLabel.setTextColor("#FF0086FF");
		assistLabel.setWidth(-2);
		assistLabel.setHeight(-2);
		 

		copyOnlineCommandSwitch = new SwitchView (this);
		mainLayout.addChild(  copyOnlineCommandSwitch);
		 copyOnlineCommandSwitch.getView().setId(38);
		copyOnlineCommandSwitch.setTopMargin(5);
		copyOnlineCommandSwitch.setText("复制联机指令");
		copyOnlineCommandSwitch.setWidth(-2);
		copyOnlineCommandSwitch.setHeight(-2);
		 

		floatingSwitch = new SwitchView( this);
		mainLayout.addChild(  floatingSwitch);
		 floatingSwitch.getView().setId(49);
		floatingSwitch.setTopMargin(5);
		floatingSwitch.setText("代码悬浮窗");
		floatingSwitch.setWidth(-2);
		floatingSwitch.setHeight(-2);
		 

		betaProgramSwitch = new SwitchView( this);
		 mainLayout.addChild( betaProgramSwitch);
		betaProgramSwitch.getView().setId(39);
		betaProgramSwitch.setTopMargin(5);
		betaProgramSwitch.setText("参与Beta计划");
		betaProgramSwitch.setWidth(-2);
		betaProgramSwitch.setHeight(-2);
		 

		gamePackageLabel = new StyledText( this);
		 mainLayout.addChild( gamePackageLabel);
		 gamePackageLabel.getView().setId(41);
		gamePackageLabel.setTopMargin(5);
		gamePackageLabel.setText("游戏包");
		gamePackageLabel.setTextSize( 15);
		gamePackageLabel.setTextColor("#FF0086FF");
		gamePackageLabel.setWidth(-2);
		gamePackageLabel.setHeight(-2);
		 

		currentGameLabel = new StyledText( this);
		mainLayout.addChild(  currentGameLabel); 
		 currentGameLabel.getView().setId(42);
		currentGameLabel.setTopMargin(5);
		currentGameLabel.setText("当前使用:");
		currentGameLabel.setWidth(-2);
		currentGameLabel.setHeight(-2); 

		officialPackageLabel = new StyledText(this );
		 mainLayout.addChild(officialPackageLabel);
		 officialPackageLabel.getView().setId(44);
		officialPackageLabel.setTopMargin(5);
		officialPackageLabel.setText("官方游戏包");
		officialPackageLabel.setTextColor("#FF1FDD33");
		officialPackageLabel.setWidth(-2);
officialPackageLabel.enableClickEffect();
officialPackageLabel.setHeight(-2);
		 
		setGameButton = new ButtonView(this);
		mainLayout.addChild(  setGameButton);
		setGameButton.getView().setId(43);
		 setGameButton.setTopMargin(5);
		setGameButton.setText("设置游戏");
		setGameButton.setWidth(-2);
setGameButton.setCornerRadius( 25);
setGameButton.setBorderWidth( 3);
setGameButton.setHeight(-2);
  

		cacheLabel = new StyledText( this);
		mainLayout.addChild(  cacheLabel);
		 cacheLabel.getView().setId(34);
		cacheLabel.setTopMargin(5);
		cacheLabel.setText("缓存");
		cacheLabel.setTextSize( 15);
		cacheLabel.setTextColor("#FF0086FF");
		cacheLabel.setWidth(-2);
		cacheLabel.setHeight(-2);
		 

		cacheInfoLabel = new StyledText( this);
		mainLayout.addChild(  cacheInfoLabel);
		 cacheInfoLabel.getView().setId(35);
		cacheInfoLabel.setTopMargin(5);
		cacheInfoLabel.setText("缓存数据");
		cacheInfoLabel.setWidth(-2);
		cacheInfoLabel.enableClickEffect();
		cacheInfoLabel.setHeight(-2);
		 

		clearCache = new ButtonView( this);
		mainLayout.addChild(  clearCache);
		 clearCache.getView().setId(36);
		clearCache.setTopMargin(5);
		clearCache.setText("清理缓存");
		clearCache.setWidth(-2);
		clearCache.setCornerRadius( 25);
		clearCache.setBorderWidth( 3);
		clearCache.setTextColor("#FF000000");
		clearCache.setHeight(-2); 

		setting = new StyledText( this);
		rootLayout.addChild(  setting);
		// Placed by absolute position beside the back bar, at 13.15% of the width and 1.73% of the
		// height.
		setting.setX( setting.percentWidth(0.1315));
		setting.setY( setting.percentHeight(0.0173));
		setting.getView().setId(46);
		setting.setText("设置");
		setting.setTextColor("#FF000000");
		setting.setWidth(-2);
		setting.setHeight(-2);
		// The banner view is the last child added to the root.
		bannerAd = new BannerAdView(this);
		rootLayout.addChild( bannerAd);
		bannerAd.getView().setId(50);
		bannerAd.setWidth(-2);
		bannerAd.setHeight(-2); 
		return rootLayout;
	}
	/**
	 * Calls the superclass first, then hides the keyboard, releases the views and closes the page,
	 * in that order.
	 */
	@Override
	public final void onExit() {
		super.onExit();
		 hideKeyboard();
		 releaseViews();
		 closePage();
	}
	/**
	 * Loads the saved theme folder and resolves the back-bar image from it. Fonts from the theme's
	 * font path are set on every text-bearing view only when the SDK level is above 25, so devices
	 * at API 25 or lower keep their default fonts.
	 */
	public final void applyThemeFonts() {
 		StringUtil.loadSetting( this, "主题目录"); 
		String theme = StringUtil.getString( "主题目录");
		directoryBar.setImage( QuanjblActivity.resolveThemeFile(theme, "ui目录", "return.png"));
		if (Build.VERSION.SDK_INT > 25) {
			String fontPath=QuanjblActivity.resolveThemeFile(theme, "字体路径", "");
			officialPackageLabel.setFont(fontPath);
			currentGameLabel.setFont(fontPath);
			databaseLabel.setFont(fontPath);
			currentDatabaseLabel.setFont(fontPath);
			setting.setFont(fontPath);
			syncDataLabel.setFont(fontPath);
			syncInfoLabel.setFont(fontPath);
			themePackLabel.setFont(fontPath);
			translateLabel.setFont(fontPath);
			translateApiLabel.setFont(fontPath);
			translateDelayLabel.setFont(fontPath);
			translateDelayUnitLabel.setFont(fontPath);
			devVersionLabel.setFont(fontPath);
			cacheInfoLabel.setFont(fontPath);
			cacheLabel.setFont(fontPath);
			assistLabel.setFont(fontPath);
			gamePackageLabel.setFont(fontPath);
			codeEditLabel.setFont(fontPath);
			translateDelayInput.setFont(fontPath);
			manageDatabase.setFont(fontPath);
			clearCache.setFont(fontPath);
			setTheme.setFont(fontPath);
			setGameButton.setFont(fontPath);
			betaProgramSwitch.setFont(fontPath);
			copyOnlineCommandSwitch.setFont(fontPath);
			syntaxHighlightSwitch.setFont(fontPath);
			floatingSwitch.setFont(fontPath);

		}

	}
	/**
	 * Copies stored state into the views: the delay into the hidden input and the label, the
	 * database name, three switch states, the template sync status and the game package status. It
	 * then refreshes the cache summary and reloads the version table.
	 */
	public final void loadSettingsState() {
 		StringUtil.loadSetting( this, "翻译延迟");
		long delay = StringUtil.getLong( "翻译延迟");
		translateDelayInput.setText(StringUtil.toText(delay));
		translateDelayLabel.setText("翻译延迟:"+delay+"ms(点击编辑)");
		if(StringUtil.tableExists("信息")){
			String database = StringUtil.query("信息","ID='1'","|","\n");
			if(!database.isEmpty()){
				// Takes the text between the first 1| and the next |, which is the second field of
				// the row with ID 1; for example 1|Main|x yields Main.
				String name = StringUtil.between(database, "1|", "|");
				currentDatabaseLabel.setText("当前使用:"+name);	
			}else
			{
				currentDatabaseLabel.setText("当前使用:(无法加载数据库信息)");
			}
		}else
		{
			currentDatabaseLabel.setText("当前使用:(无法识别此数据库)");
		}
 		StringUtil.loadSetting(this, "复制联机命令");
		copyOnlineCommandSwitch.setChecked(StringUtil.getBoolean("复制联机命令"));
		StringUtil.loadSetting(this, "参与Beta计划");
		betaProgramSwitch.setChecked(StringUtil.getBoolean("参与Beta计划"));
		StringUtil.loadSetting(this, "启用高亮");
		syntaxHighlightSwitch.setChecked(StringUtil.getBoolean("启用高亮"));
 		StringUtil.loadSetting(this, "游戏包名");
		String packageName =   StringUtil.getString( "游戏包名");
		if(StringUtil.isInstalled(this, packageName)){
			StringUtil.loadSetting( this, "内置模板版本");
			// Zero means no template version is stored. A value equal to the installed package's
			// version code means the templates match. Any other value, higher or lower, is shown
			// as a new version.
			int templateVersion = StringUtil.getInt("内置模板版本");
			if(templateVersion == 0){
				syncInfoLabel.setText("没有信息,点击同步。");
			}else if(templateVersion == StringUtil.versionCode(this, packageName)){
				syncInfoLabel.setText("已同步"+StringUtil.versionName( this, packageName) + ",点击重新同步。");
			}else
			{
				syncInfoLabel.setText("发现新版本"+StringUtil.versionName( this, packageName)+",点击更新模板。");
			}
		}else
		{
			syncInfoLabel.setText("请安装Rusted Warfare。");
		}
		StringUtil.loadSetting(this, "启用悬浮窗");
		boolean floatingEnabled = StringUtil.getBoolean("启用悬浮窗");
		floatingSwitch.setChecked( floatingEnabled);

		 // A package equal to the one hard-coded id is shown with one colour as official; any
		 // other installed package, or a missing one, is shown in red with a download prompt.
		 if (StringUtil.isInstalled(this, packageName)) {
			currentGameLabel.setText("当前游戏包:"+StringUtil.appName(this, packageName));
			if (packageName.equals("com.corrodinggames.rts")) {
				officialPackageLabel.setText("官方游戏包");
				officialPackageLabel.setTextColorArgb(0xFF0FFF00);
			} else {
				officialPackageLabel.setText("第三方游戏包，助手无法确保其安全性。点击这里下载官方游戏包。");
				officialPackageLabel.setTextColorArgb(0xFFFF1616);
			}
		} else {
			currentGameLabel.setText("当前游戏包:未安装");
			officialPackageLabel.setText("无法在您的设备上找到名为:" + packageName + "的程序包。点击这里下载官方游戏包。");
			officialPackageLabel.setTextColorArgb(0xFFFF1616);
		}
		// These run after the labels are set, so the cache and version sections fill last;
		// loadVersionTable needs the spinner and label built in onCreateLayout.
		refreshCacheSize();
		loadVersionTable();
	}
	/**
	 * Writes the selected API text, the version number mapped from the selected version name, and
	 * the delay from the input. All three writes share one try block. A failure, such as an empty
	 * delay field, ends the method silently, and the saves made before it stay written.
	 */
	public final void saveSettings() {

		try {
			StringUtil.loadSetting(this, "翻译接口");
			StringUtil.save("翻译接口",
				translateApiSpinner.getItem(translateApiSpinner.getSelectedIndex()));
			StringUtil.loadSetting(this, "数据库版本");
			String selected = devVersionSpinner.getItem(devVersionSpinner.getSelectedIndex());
			
			// The number is looked up by the selected name and stored as an int, so the name must
			// be one that loadVersionTable put into versionStore.
			StringUtil.save("数据库版本", StringUtil.toInt(versionStore.get(selected)));
			StringUtil.loadSetting(this, "翻译延迟");
			long delay = Long.parseLong(translateDelayInput.getText());
			// 翻译延迟最少为200ms
			if(delay < 200){
				delay = 200;
			}
			StringUtil.save("翻译延迟"
					, delay);
		} catch (Exception e) {}
	}
	/**
	 * Measures the whole cache folder, then three subfolders one at a time, building multi-line
	 * text: the total first, then one bullet line per subfolder that holds data. The subfolder
	 * sizes are already part of the total because the first walk is recursive. The clear button is
	 * enabled only when some size was found.
	 */
	public final void refreshCacheSize() {
		final String cacheDir = getCacheDir().getAbsolutePath() + "/";

		if (StringUtil.exists(cacheDir)) {
			String buff = "";
			// Reset before each walk because accumulateCacheSize only adds to the field.
			cacheSize = 0;
			accumulateCacheSize(cacheDir);
			if (cacheSize > 0) {
				buff = "占用空间:" + formatSize(cacheSize);
			} else {
				// With a zero total the subfolders inside it also measure zero, so the final check
				// below leaves the same empty state.
				cacheInfoLabel.setText("没有缓存数据。");
				clearCache.setEnabled( false);
			}
			cacheSize = 0;

			accumulateCacheSize(cacheDir + "app_icon/");
			if (cacheSize > 0) {
				buff += "\n·App图标缓存:" + formatSize(cacheSize);
			}
			cacheSize = 0;
			accumulateCacheSize(cacheDir + "image/");
			if (cacheSize > 0) {
				buff += "\n·单位贴图缓存:" + formatSize(cacheSize);
			}
			cacheSize = 0;

			accumulateCacheSize(cacheDir + "decompression/");
			if (cacheSize > 0) {
				buff += "\n·解压缓存:" + formatSize(cacheSize);
			}
			if (!buff.isEmpty()) {
				cacheInfoLabel.setText(buff);
				clearCache.setEnabled( true);
			} else {
				cacheInfoLabel.setText("没有缓存数据。");
				clearCache.setEnabled( false);
			}

		} else {
			cacheInfoLabel.setText("没有缓存数据。");
			clearCache.setEnabled( false);
		}
	}
	
	
	/**
	 * Adds nothing beyond the superclass call.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
