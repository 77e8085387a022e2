/*
 * Runs ScanTask on a new thread with the text held in the static QuanjblActivity.pendingText and
 * shows the list items through resultAdapter. The static helpers split a key: value line or look
 * up a translated name in the 代码表 table. saveSelectedFiles writes chosen files back into
 * QuanjblActivity.pendingText joined by newlines. buildDialogLayout builds a popup list offering
 * 选择文件 and 移除此代码, and onActivityResult hands system file-picker results to the
 * MeitglqMenuItemListener installed by bindListeners, so bindListeners must have run before a
 * picker returns.
 */
package com.solletra.rust.pro;

import android.os.Bundle;

public class MeitglqActivity extends BaseActivity {

	//声明静态实例字段
	public static MeitglqActivity instance;
	//声明控件实例

	private ColumnPanel rootLayout;
	private ListViewHelper spinner;
	private StyledText statusText;
	private ButtonHelper returnButton;
	public ItemList resultList;
	//声明原生控件实例
	public TextListAdapter resultAdapter;
	//声明普通成员变量
	public StringItemList items=new StringItemList();
	/**
	 * Parent path of QuanjblActivity.modCachePath, set once by the constructor.
	 */
	public String projectName;
	public String pendingText;
	public int progress;

	public String[] selectedFiles;

	public static String lookupTranslatedName(String originalText) {
		// 转义单引号，避免破坏查询条件
		String safeText = originalText == null ? null : originalText.replace("'", "''");
		String lookupResult = AppUtils.queryTable("代码表", "译名='" + safeText + "'", "|", "\n");
		if (!lookupResult.isEmpty()) {
			String[] parts = AppUtils.split(lookupResult, "|");
			// Fields come back joined by | and rows by newlines, so index 4 is the fifth column of
			// the first matching row.
			return parts[4];
		}
		return "";  // 查询不到时返回空字符串
	}
	public static String extractPrefixName(String originalText) {
		if (originalText.contains(":")) {
			// The §开头§ prefix makes the result run from the start of the text to the first colon:
			// image: a.png gives image.
			return AppUtils.textBetween("§开头§" + originalText, "§开头§", ":");
		}
		return "";  // 不包含冒号时返回空字符串
	}
	public static String extractSuffixName(String originalText) {
		if (originalText.contains(":")) {
			// Takes the text after the colon to the end and trims it: image: a.png gives a.png.
			return AppUtils.textBetween(originalText + "§结束§", ":", "§结束§").trim();
		}
		return "";  // 不包含冒号时返回空字符串
	}


	public MeitglqActivity(){
		// Drops the last path segment: for /sdcard/mods/tank the last part is tank and projectName
		// becomes /sdcard/mods/, keeping the trailing slash.
		String mulu=QuanjblActivity.modCachePath;
		String[] muluArr=AppUtils.split(mulu,"/");
		int arrIndex=muluArr.length-1;
		String jdmlu=muluArr[arrIndex];
		projectName=AppUtils.textBetween("§开头§"+mulu,"§开头§",jdmlu);
		pendingText="";
		progress=0;
		instance=this;
	}
	@Override
	public void initData(){
		super.initData();
		AppUtils.loadConfig(instance,"主题目录");
		String ztmulu=AppUtils.getConfig("主题目录");
		String uiFile=QuanjblActivity.resolveThemeFile(ztmulu,"ui目录", "return.png");
		returnButton.setImage(uiFile);
		resultAdapter=new TextListAdapter(items);
		resultList.setAdapter(resultAdapter);
		// Reads the shared static text directly; saveSelectedFiles fills it and
		// QuandwmbActivity.initData clears it.
		startScanTask(QuanjblActivity.pendingText);
	}

	/**
	 * 根据输入的 text 启动扫描任务
	 */
	public void startScanTask(String text) {
		new Thread(new ScanTask(this, text)).start();
	}

	@Override
	public void bindListeners(){
		resultList.itemClickListener=new MeitglqItemClickListener(this);
		instance.menuItemListener=new MeitglqMenuItemListener(this);
		resultAdapter.actionListener=new MeitglqItemActionListener(this);
		returnButton.clickListener=new MeitglqReturnClickListener(this);
		instance.menuListener=new MeitglqMenuListener(this);
	}

	@Override
	public LayoutNode buildLayout() {
		// ================== 布局体系 ==================
		RootLayout RootLayout = new RootLayout(MeitglqActivity.this);
		RootLayout.setWidth(-1);
		RootLayout.setHeight(-1);
		rootLayout = new ColumnPanel(MeitglqActivity.this);
		RootLayout.addChild((LayoutChild) rootLayout);
		rootLayout.getView().setId(3);
		// The spinner column starts hidden.
		rootLayout.setVisible(false);
		rootLayout.setWidth(-1);
		rootLayout.setOrientation(1);
		rootLayout.setGravity(17);
		rootLayout.setHeight(-1);
		spinner = new ListViewHelper(MeitglqActivity.this);
		rootLayout.addChild((LayoutChild) spinner);
		spinner.getView().setId(4);
		spinner.setWidth(-2);
		spinner.setHeight(-2);
		statusText = new StyledText(MeitglqActivity.this);
		rootLayout.addChild((LayoutChild) statusText);
		statusText.getTextView().setId(5);
		statusText.setTextSize(5);
		statusText.setText("扫描媒体...");
		statusText.setWidth(-2);
		statusText.setHeight(-2);
		returnButton = new ButtonHelper(MeitglqActivity.this);
		RootLayout.addChild((LayoutChild) returnButton);
		returnButton.getView().setId(1);
		returnButton.setWidth(returnButton.widthPercent(0.1111));
		returnButton.applyStyle();
		returnButton.setHeight(returnButton.heightPercent(0.0578));
		resultList = new ItemList(MeitglqActivity.this);
		RootLayout.addChild((LayoutChild) resultList);
		resultList.setTop(resultList.heightPercent(0.0607));
		resultList.getListView().setId(2);
		resultList.setWidth(-1);
		resultList.setHeight(resultList.heightPercent(0.93));
		return RootLayout;
	}
	@Override
	public void refreshOnShow() {
		super.refreshOnShow();
		updateViews();
		updateStyle();
		updateState();
	}

	//将选中的文件按换行拼接后保存
	public void saveSelectedFiles(){
		// selectedFiles must be set before this call; an empty selection leaves
		// QuanjblActivity.pendingText as it was, otherwise the names are joined by newlines, so a,
		// b, c becomes a\nb\nc.
		if(this.selectedFiles.length>0){
			String text="";
			String[] files=this.selectedFiles;
			for(String file:files){
				if(!text.isEmpty()){
					file=text+"\n"+file;
				}
				text=file;
			}
			QuanjblActivity.pendingText=text;
		}
	}

	/**
	 * Builds the popup's views and registers each under a name, 自适应布局1 for the root and 弹窗列表框 for
	 * the list, so callers fetch them by those keys.
	 */
	public NamedViewGroup buildDialogLayout() {
		NamedViewGroup nested = new NamedViewGroup();
		RootLayout ztsy=new RootLayout(MeitglqActivity.this);
		nested.put("自适应布局1",ztsy);
		ztsy.getView().setId(1);
		ztsy.setWidth(-1);
		ztsy.setHeight(-1);
		ItemList list=new ItemList(MeitglqActivity.this);
		nested.put("弹窗列表框",list);
		ztsy.addChild((LayoutChild)list);
		list.getListView().setId(2);
		list.setWidth(-1);
		list.setItems("{选择文件,移除此代码}");
		list.setHeight(-2);
		return nested;
	}

	//系统文件选择器选好的文件交给弹窗菜单的监听器
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and picks with no data are ignored; for the rest, the cast needs
		// menuItemListener to be the MeitglqMenuItemListener set in bindListeners.
		if (resultCode == RESULT_OK && data != null) {
			((MeitglqMenuItemListener) menuItemListener).onFilesPicked(data);
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
