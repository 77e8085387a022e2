/*
 * Walks a mod folder tree for .ini unit files and records every image or sound reference that
 * cannot be found, as §-delimited rows in errorItems shown through resultAdapter. initData binds
 * the adapter and starts JiancwzxScanTask on a new thread. scanIniFiles recurses into subfolders
 * and passes each line of each .ini to checkPathRef for single-path keys and to checkListRef for
 * comma-separated sound lists. checkPathRef resolves a value by its prefix (SHARED:, CORE:, ROOT:
 * or a path relative to the .ini's folder), checkListRef resolves each entry relative to that
 * folder, and hasError keeps most messages from being added twice. resultAdapter exists only after
 * initData, so bindListeners must come after it.
 */
package com.solletra.rust.pro;

import android.os.Bundle;

public class JiancwzxActivity extends BaseActivity {

	//声明静态实例字段
	private static JiancwzxActivity instance;
	//声明控件实例
	public ListViewHelper spinner;
	public StyledText statusText;
	private ButtonHelper returnButton;
	public ItemList resultList;
	//声明原生控件实例
	public TextListAdapter resultAdapter;
	//声明普通成员变量
	public StringItemList errorItems=new StringItemList();
	public JiancwzxActivity(){
		instance=this;
	}
	 
	@Override
	public void initData(){
		super.initData();
		resultAdapter=new TextListAdapter(errorItems);
		resultList.setAdapter(resultAdapter);
		
		//初始化数据
		new Thread(new JiancwzxScanTask(this)).start();
	}
	//声明变量
	private String shared="nano_turret.png§light_25.png§icon_upgrade.png§icon_nuke_stockpile.png§icon_attack_point.png§turret_artillery_large.png§debug_marker.png§experimental_tank_turret2.png§lighting_charge.png§mega_tank_turret.png§light_50.png§icon_upgrade_top.png§turret_large_laser.png§glow_sharp.png§lighting_charge2.png§icon_build.png§large_turret.png§lightning_shock.png§icon_sell_top.png§turret_main.png§turret_missile.png§spark.png§glow_green.png§blank.png§mega_tank_turret2.png§small_laser_turret.png§experimental_tank_turret3.png§foot.png§small_laser_turretT2.png§leg.png§mammoth_tank_turret.png§experimental_tank_turret.png§turret_small.png";
	/**
	 * dp is the folder being listed and is handed to the checkers, so relative references resolve
	 * against the folder holding that .ini; each subfolder is scanned by a recursive call with its
	 * own path.
	 */
	public void scanIniFiles(String dp){
		if(AppUtils.isDirectory(dp)){
			String[] files=AppUtils.listDirectory(dp);
			if(files.length>0){
				for(String file:files){
					boolean vbisfolder=AppUtils.isDirectory(file);
					if(vbisfolder){
						scanIniFiles(file);
					}
					else {
						// An exception while reading or checking one file ends the work on that
						// file only; the loop continues with the next entry.
						try {
							//判断ini文件
							String vbexdname=AppUtils.getExtension(file);
							if(vbexdname.equals("ini")){
								//先判断是否未执行的文件
								String result=AppUtils.readFile(file);
								// A file whose dont_load value, once trimmed, is exactly true is
								// skipped entirely; any other value, or no such key, lets the file
								// be checked.
								if(result.contains("dont_load")){
									String vbextxt=AppUtils.textBetween(result,"dont_load:","\n");
									if(AppUtils.trimText(vbextxt).equals("true")){
										continue;
									}
								}
								
								// Every line is offered to each checker, and a checker does
								// nothing unless the line starts with its key.
								String[] pathIns=AppUtils.split(result,"\n");
								for(String mdt:pathIns){
									
									//1、image
									String labelName="主体图像";
									checkPathRef(mdt,"image:",labelName,dp,file);
									//2、image_wreak
									labelName="死亡图像";
									checkPathRef(mdt,"image_wreak:",labelName,dp,file);
									//3、image_turret
									labelName="炮塔图像";
									checkPathRef(mdt,"image_turret:",labelName,dp,file);
									//4、shoot_sound
									labelName="射击音效";
									checkPathRef(mdt,"shoot_sound:",labelName,dp,file);
									//5、playSoundAtUnit
									labelName="动作音效";
									checkPathRef(mdt,"playSoundAtUnit:",labelName,dp,file);
									//6、image_turret
									labelName="炮塔图像";
									checkPathRef(mdt,"image_turret:",labelName,dp,file);
									//7、chargeEffectImage
									labelName="充能效果图像";
									checkPathRef(mdt,"chargeEffectImage:",labelName,dp,file);
									
									
									//死亡音效
									labelName="死亡音效";
									checkListRef(mdt,"soundOnDeath:",labelName,dp,file);
									labelName="选择音效";
									checkListRef(mdt,"soundOnNewSelection:",labelName,dp,file);
									
								}
							}
						}catch(Exception e){}
					}
				}
			}
		}
	}
	/**
	 * Handles one line for a single-path key vbopentxt and adds an error row for the .ini file
	 * when the referenced asset is unknown or absent; labelName names the kind of asset in the
	 * message.
	 */
	private void checkPathRef(String e1,String vbopentxt,String labelName,String dp,String file){
		 String opentxt=vbopentxt;
		 String error="";
		 String mdt=e1;
		 String errorPath;
		 String vbact=file;
		 String vbname=AppUtils.getFileName(vbact);
		 if(mdt.startsWith(opentxt)){
			//判断是共享事件还是正式判断
			String snname=AppUtils.textBetween(mdt+"[结束]",opentxt,"[结束]");
			if(snname.startsWith(" ")){
				snname=AppUtils.trimText(snname);
			}
			if(snname.startsWith("SHARED:")){
				snname=AppUtils.textBetween(snname+"[结束]","SHARED:","[结束]");
				//剩下的去对比shared
				if(!shared.contains(snname)){
					error="未知的shared图像:"+snname;
					//显示一项
					errorItems.add("显示名称§"+vbname+"§错误信息§"+error+"§路径§"+vbact+"§");
				}
			}
			else 
			if(snname.startsWith("CORE:")){
				//不需要检查
			}
			else if(snname.startsWith("ROOT:")){
				// ROOT: is replaced by QuanjblActivity.themePath, adding a slash only when the
				// remainder lacks one, then backslashes become forward slashes: with themePath /t,
				// ROOT:units\a.png becomes /t/units/a.png.
				String rootPath=AppUtils.textBetween(snname+"[结束]","ROOT:","[结束]");
				//判断是否有斜杠
				if(rootPath.startsWith("/")){
					snname=AppUtils.replaceText(snname,"ROOT:",QuanjblActivity.themePath);
				}
				else {
					snname=AppUtils.replaceText(snname,"ROOT:",QuanjblActivity.themePath+"/");
				}
				snname=AppUtils.replaceText(snname,"\\","/");
				if(!AppUtils.fileExists(snname)){
					errorPath=snname;
					error=labelName + " " + errorPath + " 不存在。";
					if(!hasError(error)){
						errorItems.add("显示名称§"+vbname+"§错误信息§"+error+"§路径§"+vbact+"§");
					}
					
				}
			}
			else {
				// Any other value counts as a file beside the .ini unless it is NONE or has no
				// dot: image: body.png in /m/tank is checked as /m/tank/body.png, while a bare
				// word without a dot is ignored.
				if(!snname.equals("NONE")&&snname.contains(".")){
					String bz2path=dp+"/"+snname;
					if(!AppUtils.fileExists(bz2path)){
						errorPath=bz2path;
						error=labelName + " " + errorPath + " 不存在。";
						if(!hasError(error)){
							errorItems.add("显示名称§"+vbname+"§错误信息§"+error+"§路径§"+vbact+"§");
						}
					}
				}
			}
		}
	}
	//已有同样错误信息的行
	private boolean hasError(String error){
		for(String item:errorItems){
			// Matching on §错误信息§message§ with both separators means a message that is only the
			// start of a longer one is not taken as a duplicate; the search is linear over all
			// rows.
			if(item.contains("§错误信息§"+error+"§")){
				return true;
			}
		}
		return false;
	}
	/**
	 * Like checkPathRef, but the value may be a comma-separated list, and each entry is resolved
	 * against the .ini's folder with no SHARED:, CORE: or ROOT: handling.
	 */
	private void checkListRef(String e1,String vbopentxt,String labelName,String dp,String file){
		 String opentxt=vbopentxt;
		 String error;
		 String mdt=e1;
		 String nr;
		 String vbact=file;
		 String vbname=AppUtils.getFileName(vbact);
		 if(mdt.startsWith(opentxt)){
			//判断是否有逗号
			nr=AppUtils.textBetween(mdt+"[结束]",opentxt,"[结束]");
			if(nr.contains(",")){
				String[] snnames=AppUtils.split(nr,",");
				for(String snname:snnames){
					if(snname.startsWith(" ")){
						snname=AppUtils.trimText(snname);
					}
					if(!snname.equals("NONE")&&snname.contains(".")){
						String bz2path=dp+"/"+snname;
						if(!AppUtils.fileExists(bz2path)){	
							//判断是否已经有提示
							error=labelName + " " + nr + " 不存在。";
							if(!hasError(error)){
								errorItems.add("显示名称§"+vbname+"§错误信息§"+error+"§路径§"+vbact+"§");
							}
						}
					}
				}
			}
			else {
				 if(nr.startsWith(" ")){
					nr=AppUtils.trimText(nr);
				}
				// A single value is checked the same way as one list entry.
				if(!nr.equals("NONE")&&nr.contains(".")){
					String bz2path=dp+"/"+nr;
					if(!AppUtils.fileExists(bz2path)){	
						//判断是否已经有提示
						if(!hasError(labelName + " " + nr + " 不存在。")){
							errorItems.add("显示名称§"+vbname+"§错误信息§"+labelName + " " + nr + " 不存在。"+"§路径§"+vbact+"§");
						}
					}
				}
			}
		}
	}
	
	@Override
	public void bindListeners(){
		returnButton.clickListener=new JiancwzxReturnClickListener(this);
		instance.menuListener=new JiancwzxMenuListener(this);
		resultList.itemClickListener=new JiancwzxItemClickListener(this);
		resultAdapter.actionListener=new JiancwzxItemActionListener(this);
	}
	
	@Override
	public LayoutNode buildLayout() {
		// ================== 布局体系 ==================
		RootLayout RootLayout = new RootLayout(JiancwzxActivity.this);
		RootLayout.setWidth(-1);
		RootLayout.setHeight(-1);
		// Centred column that holds the spinner and the 正在检查... status text; 17 is the Android
		// gravity value for centring on both axes.
		rootLayout = new ColumnPanel(JiancwzxActivity.this);
		RootLayout.addChild((LayoutChild) rootLayout);
		rootLayout.getView().setId(2);
		rootLayout.setWidth(-1);
		rootLayout.setOrientation(1);
		rootLayout.setGravity(17);
		rootLayout.setHeight(-1);
		spinner = new ListViewHelper(JiancwzxActivity.this);
		rootLayout.addChild((LayoutChild) spinner);
		spinner.getView().setId(3);
		spinner.setWidth(-2);
		spinner.setHeight(-2);
		statusText = new StyledText(JiancwzxActivity.this);
		rootLayout.addChild((LayoutChild) statusText);
		statusText.getTextView().setId(4);
		statusText.setTextSize(10);
		statusText.setText("正在检查...");
		statusText.setWidth(-2);
		statusText.setHeight(-2);
		returnButton = new ButtonHelper(JiancwzxActivity.this);
		RootLayout.addChild((LayoutChild) returnButton);
		returnButton.getView().setId(5);
		// A fixed asset path here, whereas the other screens take the return icon from the theme
		// configuration.
		returnButton.setImage("ui/return.png");
		returnButton.setWidth(returnButton.widthPercent(0.1111));
		returnButton.applyStyle();
		returnButton.setHeight(returnButton.heightPercent(0.0578));
		resultList = new ItemList(JiancwzxActivity.this);
		RootLayout.addChild((LayoutChild) resultList);
		resultList.setTop(resultList.heightPercent(0.06));
		resultList.getListView().setId(6);
		resultList.setMode(0);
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
	
	//声明控件
	public ColumnPanel rootLayout;
	
}
