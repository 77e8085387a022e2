/*
 * Steps through the entries in files from index up to fileIndex, handling one per call to
 * processCurrentFile, on a screen with a title and a count label. initData starts FanyLoadRunnable
 * on a background thread. processCurrentFile reads stored settings, builds a dialog request for
 * files[index] and posts start, success and failure callbacks. It posts FanyFinishedRunnable once
 * index is no longer below fileIndex. The callbacks receive this activity and so can read and
 * change index, currentText and elapsedMs.
 */
package com.solletra.rust.pro;

import android.os.Bundle;

public class FanyActivity extends BaseActivity {
    private ColumnPanel rootLayout;
    public ListViewHelper statusText;
	public StyledText titleLabel;
	public StyledText countLabel;
	private ButtonHelper backButton;
	public String[] files;
	/**
	 * Upper bound for index; processCurrentFile handles entries only while fileIndex is greater
	 * than index.
	 */
	public int fileIndex;
	public StringItemList entries = new StringItemList();
	public int index=0;
	public String currentFile;
	public String currentText;
	public TaskTimer timer= new TaskTimer();
	/**
	 * Set by processCurrentFile from the remaining count times the stored delay, divided by 1000.
	 */
	public long elapsedMs = 0;
	public static FanyActivity instance;
    public FanyActivity(){/*初始化区*/
instance=this;}
    @Override
    public void onCreate(Bundle B) {
super.onCreate(B);}
    @Override
    public final void initData() {
super.initData();

// Loading runs off the UI thread; FanyLoadRunnable holds this activity.
new Thread(new FanyLoadRunnable(this)).start();
    }
    @Override
    public final LayoutNode buildLayout() {
        RootLayout mainLayout = new RootLayout(this);
        mainLayout.setWidth(-1);
        mainLayout.setHeight(-1);

        rootLayout = new ColumnPanel(this);
        mainLayout.addChild((LayoutChild) rootLayout);
        rootLayout.getView().setId(1);
        rootLayout.setWidth(-1);
        rootLayout.setOrientation(1);
 
        rootLayout.setGravity(17);
        rootLayout.setHeight(-1);

        statusText = new ListViewHelper(this);
        rootLayout.addChild((LayoutChild) statusText);
        statusText.getView().setId(2);
        statusText.setWidth(-2);
        statusText.setHeight(-2);

        titleLabel = new StyledText(this);
        rootLayout.addChild((LayoutChild) titleLabel);
        titleLabel.getTextView().setId(3);
        titleLabel.setPadding(10);
        titleLabel.setText("");
        titleLabel.setWidth(-2);
        titleLabel.setHeight(-2);

        countLabel = new StyledText(this);
        rootLayout.addChild((LayoutChild) countLabel);
        countLabel.getTextView().setId(4);
        countLabel.setPadding(10);
        countLabel.setWidth(-2);
        countLabel.setHeight(-2);

        backButton = new ButtonHelper(this);
        mainLayout.addChild((LayoutChild) backButton);
        backButton.getView().setId(5);
        backButton.setImage("ui/return.png");
        backButton.setWidth(backButton.scaleWidth(0.1111));
        backButton.fitCenter();
        backButton.setHeight(backButton.scaleHeight(0.0578));


        return mainLayout;
    }

    @Override
    public final void bindListeners() {/*绑定点击事件将相关操作的监听回调放于此处*/
instance.eventListener= new FanyEventListener( this);
        backButton.clickListener = new FanyReturnClickListener(this);

    }
 


    @Override
    public final void onPostLayout() {
        super.onPostLayout();
prepareWindow();
prepareTheme();
prepareContent();
prepareInput();
}
/**
 * Nothing beyond the finished check happens if loadFailed reports a failed settings load. For
 * example, fileIndex 10, index 4 and delay 1500 give elapsedMs = 6*1500/1000 = 9, with the
 * division truncating. A matching branch strips double quotes from currentText, sets the dialog
 * content, posts its start runnable on the UI thread and attaches a success listener that is given
 * delay. When no branch matches, FanyUnknownModeRunnable is posted instead.
 */
public final void processCurrentFile(){if(fileIndex>index){StringUtil.loadSetting(this,"");String mode=StringUtil.getSetting("");if(!StringUtil.loadFailed()){StringUtil.loadSetting(this,"");long delay=StringUtil.getLongSetting("");elapsedMs=(fileIndex-index)*delay/1000;if(mode.equals("")){AlertDialogBuilder builder=new AlertDialogBuilder();currentText=StringUtil.between(files[index],"","");if(currentText.contains("\"")){currentText=StringUtil.replace(currentText,"\"","");}if(currentText.contains("")){currentText=StringUtil.replace(currentText,"","");}builder.setContent(StringUtils.decode("","")+currentText+StringUtils.decode("",""));runOnUiThread(new FanyPrimaryStartRunnable(this));builder.successListener=new FanyPrimarySuccessListener(this,delay);builder.failureListener=new FanyPrimaryFailureListener(this);}else if(mode.equals("")){AlertDialogBuilder builder=new AlertDialogBuilder();currentText=StringUtil.between(files[index],"","");if(currentText.contains("\"")){currentText=StringUtil.replace(currentText,"\"","");}if(currentText.contains("")){currentText=StringUtil.replace(currentText,"","");}builder.setContent(StringUtils.decode("","")+currentText);runOnUiThread(new FanySecondaryStartRunnable(this));builder.successListener=new FanySecondarySuccessListener(this,delay);builder.failureListener=new FanySecondaryFailureListener(this);}else if(mode.equals("")){AlertDialogBuilder builder=new AlertDialogBuilder();currentText=StringUtil.between(files[index],"","");if(currentText.contains("\"")){currentText=StringUtil.replace(currentText,"\"","");}if(currentText.contains("")){currentText=StringUtil.replace(currentText,"","");}builder.setContent(StringUtils.decode("","")+currentText);runOnUiThread(new FanyTertiaryStartRunnable(this));builder.successListener=new FanyTertiarySuccessListener(this,delay);builder.failureListener=new FanyTertiaryFailureListener(this);}else{runOnUiThread(new FanyUnknownModeRunnable(this));}}}else{runOnUiThread(new FanyFinishedRunnable(this));}};
}
