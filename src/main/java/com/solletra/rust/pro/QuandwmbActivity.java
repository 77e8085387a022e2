/*
 * Shows items in resultList through resultAdapter. initData themes the buttons and font, clears
 * the shared QuanjblActivity.pendingText and starts LoaderTask on a new thread, while
 * startCopyTask runs CopyTask on another. The static helpers pull parts out of bracketed names,
 * §-delimited records and newline-joined text. The controls come from buildLayout and
 * resultAdapter from initData, so both must run before bindListeners.
 */
package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

public class QuandwmbActivity extends BaseActivity {

	//声明静态实例字段
	public static QuandwmbActivity instance;
	//声明控件实例
	public ColumnPanel rootLayout;
	public ListViewHelper spinner;
	public StyledText statusText;
	private ButtonHelper returnButton;
	public ItemList resultList;
	private ButtonHelper addButton;
	//声明原生控件实例
	public TextListAdapter resultAdapter;
	//声明普通成员变量
	public StringItemList items=new StringItemList();
	public QuandwmbActivity(){
		instance=this;
	}
	
	@Override
	public void initData(){
		super.initData();
		AppUtils.loadConfig(instance,"主题目录");
		String ztmulu=AppUtils.getConfig("主题目录");
		//ui目录
		String uiFile=QuanjblActivity.resolveThemeFile(ztmulu,"ui目录", "return.png");
		returnButton.setImage(uiFile);
		uiFile = QuanjblActivity.resolveThemeFile(ztmulu,"ui目录", "add.png");
		addButton.setImage(uiFile);
		//替换字体
		if (Build.VERSION.SDK_INT > 25) {
			String lujing=QuanjblActivity.resolveThemeFile(ztmulu,"字体路径", "");
			statusText.setFont(lujing);
		}
		// Clears the static text that MeitglqActivity.initData passes to its scan and that
		// saveSelectedFiles fills.
		QuanjblActivity.pendingText="";
		resultAdapter=new TextListAdapter(items);
		resultList.setAdapter(resultAdapter);
		startLoadTask();
	}
	/**
	 * 启动加载任务
	 */
	public void startLoadTask() {
		new Thread(new LoaderTask(this)).start();

	}
    public String content="";
	public void startCopyTask(){
		new Thread(new CopyTask(this)).start();
    }

		//声明定义
	public static String extractBracketName(String originalText) {
		// Takes the bracketed text and, when the input contains an underscore, keeps only the part
		// after the last one: [core_tank] gives tank, [tank] gives tank; the underscore test looks
		// at the whole input, not just the bracketed part.
		String result = AppUtils.textBetween(originalText, "[", "]");
		if (originalText.contains("_")) {
           String[] arr=AppUtils.split(result,"_");
		   result=arr[arr.length-1];
		}
		return result;
	}
	public static String appendLine(String vbtxt, String vbitem) {
		String s;
		// An empty item returns vbtxt unchanged and an empty vbtxt returns the item alone, so no
		// leading newline or empty line is added: (a, b) gives a\nb and ("", b) gives b.
		if (!vbitem.isEmpty()) {
			if (vbtxt.isEmpty()) {
				s = vbitem;
			} else {
				s = vbtxt + "\n" + vbitem;
			}
		} else {
			s=vbtxt;
		}
		return s;
	}
	public static String extractNameWithSuffix(String originalText){
		// Returns the bracketed text without its last _suffix: [core_tank] gives core and [a_b_c]
		// gives a_b; with no underscore the bracketed text is returned whole.
		String result=AppUtils.textBetween(originalText,"[","]");
		if(originalText.contains("_")){
			String[] arr=AppUtils.split(result,"_");
			String suffix=arr[arr.length-1];
			result=AppUtils.textBetween("§开头§"+result,"§开头§","_"+suffix);
		}
		return result;
	}
	//提取指定字段
	public static String extractSection(String originalText, String fieldName){
		String result = "";
		// Records are field§value§ pairs: with fieldName 名称, the text 名称§tank§版本§1§ gives tank,
		// and a missing field gives an empty string.
		String fieldWithDelimiter = fieldName + "§";
		if (originalText.contains(fieldWithDelimiter)) {
			result = AppUtils.textBetween(originalText, fieldWithDelimiter, "§");
		}
		return result;
	}

	@Override
	public void bindListeners(){
		returnButton.clickListener=new QuandwmbReturnClickListener(this);
		instance.menuListener=new QuandwmbMenuListener(this);
		// The status text takes clicks too, through its own listener.
		statusText.clickListener=new QuandwmbStatusClickListener(this);
		addButton.clickListener=new QuandwmbAddClickListener(this);
		resultList.itemClickListener=new QuandwmbItemClickListener(this);
		instance.extraMenuListener=new QuandwmbExtraMenuListener(this);
		resultAdapter.actionListener=new QuandwmbItemActionListener(this);
	}

	@Override
	public LayoutNode buildLayout() {
		// ================== 布局体系 ==================
		RootLayout RootLayout = new RootLayout(QuandwmbActivity.this);
		RootLayout.setWidth(-1);
		RootLayout.setHeight(-1);
		rootLayout = new ColumnPanel(QuandwmbActivity.this);
		RootLayout.addChild((LayoutChild) rootLayout);
		rootLayout.getView().setId(1);
		rootLayout.setWidth(-1);
		rootLayout.setOrientation(1);
		// 17 is the Android gravity value that centres the spinner and status text on both axes.
		rootLayout.setGravity(17);
		rootLayout.setHeight(-1);
		spinner = new ListViewHelper(QuandwmbActivity.this);
		rootLayout.addChild((LayoutChild) spinner);
		spinner.getView().setId(2);
		spinner.setWidth(-2);
		spinner.setHeight(-2);
		statusText = new StyledText(QuandwmbActivity.this);
		rootLayout.addChild((LayoutChild) statusText);
		statusText.getTextView().setId(3);
		statusText.setTextSize(5);
		statusText.setText("文本框1");
		statusText.setWidth(-2);
		statusText.applyStyle();
		statusText.setHeight(-2);
		returnButton = new ButtonHelper(QuandwmbActivity.this);
		RootLayout.addChild((LayoutChild) returnButton);
		returnButton.getView().setId(4);
		returnButton.setWidth(returnButton.widthPercent(0.1111));
		returnButton.applyStyle();
		returnButton.setHeight(returnButton.heightPercent(0.0578));
		addButton = new ButtonHelper(QuandwmbActivity.this);
		RootLayout.addChild((LayoutChild) addButton);
		addButton.setLeft(addButton.widthPercent(0.8833));
		addButton.getView().setId(6);
		addButton.setWidth(addButton.widthPercent(0.1111));
		addButton.applyStyle();
		addButton.setHeight(addButton.heightPercent(0.0578));
		resultList = new ItemList(QuandwmbActivity.this);
		RootLayout.addChild((LayoutChild) resultList);
		resultList.setTop(resultList.heightPercent(0.0588));
		resultList.getListView().setId(5);
		resultList.setSelectable(false);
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

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
