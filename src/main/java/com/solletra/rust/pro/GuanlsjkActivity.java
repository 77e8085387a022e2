/*
 * Lists the .db files found under the app's files/database folder and shows which database is in
 * use. initData themes the buttons and fonts, reads row ID 1 of the current database's 信息 table
 * for the status line, binds resultAdapter over resultItems and then calls scanDatabases.
 * scanDatabases opens each .db file in turn and adds one §-delimited record per file, then reopens
 * the database in use. The controls are created only in buildLayout and resultAdapter only in
 * initData, so buildLayout must run before initData, and initData before bindListeners. The
 * constructor stores the object in the static instance that the other methods use as their
 * context.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class GuanlsjkActivity extends BaseActivity {

	//声明静态实例字段
	public static GuanlsjkActivity instance;
	//声明控件实例
	private TextListAdapter resultAdapter;
	//声明普通成员变量
	public StringItemList resultItems=new StringItemList();
	public GuanlsjkActivity(){
		instance=this;
	}
   

	@Override
	public void initData(){
		super.initData();
		AppUtils.loadConfig(instance,"主题目录");
		String ztmulu=AppUtils.getConfig("主题目录");
		String uiFile=QuanjblActivity.resolveThemeFile(ztmulu,"ui目录", "return.png");
		returnButton.setImage(uiFile);
		uiFile = QuanjblActivity.resolveThemeFile(ztmulu,"ui目录", "add.png");
		addButton.setImage(uiFile);
		// Fonts are replaced only on API level 26 and above; older releases keep the default font.
		if (Build.VERSION.SDK_INT > 25) {
			String lujing=QuanjblActivity.resolveThemeFile(ztmulu,"字体路径", "");
			statusView.setFont(lujing);
			manageLabel.setFont(lujing);
		}
		//显示当前使用的数据库
		String result;
		if(AppUtils.tableExists("信息")){
			// Fields come back joined by | and rows by newlines, so the text between "1|" and the
			// next | is the column after ID 1: a row 1|official|2 shows 当前使用:official.
			result=AppUtils.queryTable("信息","ID='1'","|","\n");
			if(!result.isEmpty()){
				result="当前使用:"+AppUtils.textBetween(result,"1|","|");
			}
			else {
				result="当前使用:(无法加载数据库信息)";
			}
		}
		else {
			result="当前使用:(无法识别此数据库)";
		}
		statusView.setText(result);
		resultAdapter=new TextListAdapter(resultItems);
		resultList.setAdapter(resultAdapter);
		
		scanDatabases();
	}
	/**
	 * 扫描数据库目录下的所有db文件并添加到列表
	 */
	public void scanDatabases(){
		// Cleared first so a rescan replaces the list instead of appending duplicates.
		resultItems.clear();
		// 获取应用文件目录下的 database 路径
		String dataDir = instance. getFilesDir().getAbsolutePath()+"/database/";
		if (AppUtils.fileExists(dataDir)) {
			String[]files=AppUtils.listFiles(dataDir,0,false);
			if(files.length>0){
				for(String file:files){
					boolean vbisfolder=AppUtils.isDirectory(file);
					// An exception while probing a file is caught after the block, so that file
					// gets no entry and the loop moves on to the next file.
					try {
						if(!vbisfolder){
							//判断是db文件
							String vbexdname=AppUtils.getExtension(file);
							if(vbexdname.equals("db")){
								//打开数据库
								AppUtils.openDatabase(file);
								if(AppUtils.tableExists("信息")){
									String result=AppUtils.queryTable("信息","ID='1'","|","\n");
									// Indexes of the | fields in row ID 1: [1] name, [2] version,
									// [3] author, [4] description, [6] the lowest app version code
									// the database accepts.
									String[] infos=AppUtils.split(result,"|");
									//加载成功才去做其他事情
									if(!result.isEmpty()){
										String name=infos[1];
										String version=infos[2];
										String author=infos[3];
										String Info=infos[4];
										int minVersion=AppUtils.toInt((Object)infos[6]);
										//判断助手版本是否符合要求
										if(AppUtils.getVersionCode(instance)>=minVersion){
											resultItems.add("名称§"+name+"§版本§"+version+"§作者§"+author+"§信息§"+Info+"§路径§"+file+"§符合版本§"+"真"+"§");	
										}
										else {
											resultItems.add("名称§"+name+"§版本§"+version+"§作者§"+author+"§信息§"+"此数据库专为高版本助手开发，无法使用。"+"§路径§"+file+"§符合版本§"+"假"+"§");
										}
									}
									else {
										resultItems.add("名称§"+"无法获取信息"+"§版本§"+"未知"+"§作者§"+"未知"+"§信息§"+"在\"信息\"数据表中,缺少数据。"+"§路径§"+file+"§符合版本§"+"假"+"§");//获取信息失败
									}
								}
								else {
									resultItems.add("名称§"+"无法识别"+"§版本§"+"未知"+"§作者§"+"未知"+"§信息§"+"缺少\"信息\"数据表,故无法识别。"+"§路径§"+file+"§符合版本§"+"假"+"§");//不符合格式
								}
							}
						}
					}catch(Exception e){}
				}
				// Reached only when the folder listed at least one entry; the adapter is notified
				// and set again so the list shows the new records.
				resultAdapter.notifyDataSetChanged();
				resultList.setAdapter(resultAdapter);
				// 扫描时逐个打开了各数据库，扫描完回到正在使用的那个
				AppUtils.openDatabase(instance, "数据库");
			}
		}
	}
	
	@Override
	public void bindListeners(){
		instance.menuListener=new GuanlsjkMenuListener(this);
		addButton.clickListener=new GuanlsjkAddClickListener(this);
		returnButton.clickListener=new GuanlsjkReturnClickListener(this);
		resultList.itemClickListener=new GuanlsjkItemClickListener(this);
		resultList.itemLongClickListener=new GuanlsjkItemLongClickListener(this);
		resultAdapter.actionListener=new GuanlsjkItemActionListener(this);
	}

	@Override
	public LayoutNode buildLayout() {
		// ================== 布局体系 ==================
		RootLayout RootLayout = new RootLayout(GuanlsjkActivity.this);
		// -1 and -2 are the Android layout values for matching the parent and for wrapping the
		// content.
		RootLayout.setWidth(-1);
		RootLayout.setHeight(-1);
		returnButton = new ButtonHelper(GuanlsjkActivity.this);
		RootLayout.addChild((LayoutChild) returnButton);
		returnButton.getView().setId(1);
		returnButton.setWidth(returnButton.widthPercent(0.1111));
		returnButton.applyStyle();
		returnButton.setHeight(returnButton.heightPercent(0.0578));
		statusView  = new StyledText(GuanlsjkActivity.this);
		RootLayout.addChild((LayoutChild) statusView );
		statusView .setLeft(statusView .widthPercent(0.0028));
		statusView .setTop(statusView .heightPercent(0.0617));
		statusView .getTextView().setId(2);
		// initData replaces this text with the status read from the database.
		statusView .setText("当前使用:official.db");
		statusView .setWidth(-2);
		statusView .setHeight(-2);
		resultList = new ItemList(GuanlsjkActivity.this);
		RootLayout.addChild((LayoutChild) resultList);
		resultList.setTop(resultList.heightPercent(0.09));
		resultList.getListView().setId(3);
		resultList.setMode(0);
		resultList.setWidth(-1);
		// Top offset 0.09 and height 0.91 add up to the whole height, so the list fills the space
		// under the header row.
		resultList.setHeight(resultList.heightPercent(0.91));
		addButton = new ButtonHelper(GuanlsjkActivity.this);
		RootLayout.addChild((LayoutChild) addButton);
		addButton.setLeft(addButton.widthPercent(0.8843));
		addButton.getView().setId(4);
		addButton.setWidth(addButton.widthPercent(0.1111));
		addButton.applyStyle();
		addButton.setHeight(addButton.heightPercent(0.0578));
		manageLabel = new StyledText(GuanlsjkActivity.this);
		RootLayout.addChild((LayoutChild) manageLabel);
		manageLabel.setLeft(manageLabel.widthPercent(0.1194));
		manageLabel.setTop(manageLabel.heightPercent(0.0149));
		manageLabel.getTextView().setId(5);
		manageLabel.setText("管理数据库");
		manageLabel.setTextColor("#FF000000");
		manageLabel.setWidth(-2);
		manageLabel.setHeight(-2);
		return RootLayout;
	}

	@Override
	public void refreshOnShow() {
		super.refreshOnShow();
		updateViews();
		updateStyle();
		updateState();
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	//声明控件
	public StyledText statusView ;
	private ButtonHelper returnButton;
	private ItemList resultList;
	private StyledText manageLabel;
	private ButtonHelper addButton;
}
