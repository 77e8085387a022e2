package com.solletra.rust.pro;

import android.os.Build;
import android.os.Bundle;

/**
 * Form screen with name, description and tag inputs and a create button. The create button's
 * behaviour comes from the listener attached in bindListeners.
 */
public class ChuangjmzActivity extends BaseActivity {

	private ButtonHelper titleBar;

	private ColumnPanel formLayout;
	private ButtonView createButton;
	private StyledText createTitleLabel;
	private CardLayout contentLayout;
	private ColumnPanel nameRow;
	private StyledText nameLabel;
	public CodeEditorView nameInput;
	private ColumnPanel descriptionRow;
	private StyledText descriptionLabel;
	public CodeEditorView descriptionInput;
	private ColumnPanel tagRow;
	private StyledText tagLabel;
	public CodeEditorView tagInput;


	@Override
	public final LayoutNode createLayout() {
		RootLayout rootPanel = new RootLayout(this);

		rootPanel.setWidth(-1);
		rootPanel.setHeight(-1);

		titleBar = new ButtonHelper(this);
		rootPanel.addView(titleBar);
		titleBar.getView().setId(1);
		// The width comes from percentWidth(0.1111) and the height from percentHeight(0.0578), so
		// the button scales with the percent helpers rather than using fixed pixels.
		int titleBarHeight = (int) titleBar.percentWidth(0.1111);
		titleBar.setWidth(titleBarHeight);
		titleBar.applyDefaultStyle();
		titleBar.setHeight((int) titleBar.percentHeight(0.0578));

		createTitleLabel = new StyledText(this);
		rootPanel.addView(createTitleLabel);
		createTitleLabel.setX((int) createTitleLabel.percentWidth(0.1269));
		createTitleLabel.setY((int) createTitleLabel.percentHeight(0.0183));
		createTitleLabel.getView().setId(2);
		createTitleLabel.setText("创建");
		createTitleLabel.setWidth(-2);
		createTitleLabel.setHeight(-2);

		contentLayout = new CardLayout(this);
		rootPanel.addView(contentLayout);
		// The card starts at 0.0592 on the percentHeight scale, just past the title bar's 0.0578
		// height, so the form does not overlap it.
		contentLayout.setY((int) contentLayout.percentHeight(0.0592));
		contentLayout.getView().setId(3);
		contentLayout.setWidth(-1);
		contentLayout.setHeight(-1);

		formLayout = new ColumnPanel(this);
		contentLayout.addView(formLayout);
		formLayout.getView().setId(4);
		formLayout.setPaddingAll(5);
		formLayout.setWidth(-1);
		formLayout.setOrientation(1);
		formLayout.setHeight(-1);

		// Each row is a horizontal panel (orientation 0) inside the vertical form (orientation 1),
		// with a wrap-sized label followed by its input.
		nameRow = new ColumnPanel(this);
		formLayout.addView(nameRow);
		nameRow.getView().setId(5);
		nameRow.setWidth(-1);
		nameRow.setOrientation(0);
		nameRow.setHeight(-2);

		nameLabel = new StyledText(this);
		nameRow.addView(nameLabel);
		nameLabel.getView().setId(6);
		nameLabel.setText("名称:");
		nameLabel.setWidth(-2);
		nameLabel.setHeight(-2);

		nameInput = new CodeEditorView(this);
		nameRow.addView(nameInput);
		nameInput.getView().setId(7);
		nameInput.setWidth(-1);
		nameInput.setHeight(-2);

		descriptionRow = new ColumnPanel(this);
		formLayout.addView(descriptionRow);
		descriptionRow.getView().setId(8);
		descriptionRow.setTopMargin(5);
		descriptionRow.setWidth(-1);
		descriptionRow.setOrientation(0);
		descriptionRow.setHeight(-2);

		descriptionLabel = new StyledText(this);
		descriptionRow.addView(descriptionLabel);
		descriptionLabel.getView().setId(9);
		descriptionLabel.setText("描述");
		descriptionLabel.setWidth(-2);
		descriptionLabel.setHeight(-2);

		descriptionInput = new CodeEditorView(this);
		descriptionRow.addView(descriptionInput);
		descriptionInput.getView().setId(10);
		descriptionInput.setWidth(-1);
		descriptionInput.setHeight(-2);

		tagRow = new ColumnPanel(this);
		formLayout.addView(tagRow);
		tagRow.getView().setId(11);
		tagRow.setTopMargin(5);
		tagRow.setWidth(-1);
		tagRow.setOrientation(0);
		tagRow.setHeight(-2);

		tagLabel = new StyledText(this);
		tagRow.addView(tagLabel);
		tagLabel.getView().setId(12);
		tagLabel.setText("标签:");
		tagLabel.setWidth(-2);
		tagLabel.setHeight(-2);

		tagInput = new CodeEditorView(this);
		tagRow.addView(tagInput);
		tagInput.getView().setId(13);
		// The tag field starts prefilled with "units". If the user clears it, whatever reads
		// tagInput gets an empty tag.
		tagInput.setText("units");
		tagInput.setWidth(-1);
		tagInput.setHeight(-2);

		createButton = new ButtonView(this);
		formLayout.addView(createButton);
		createButton.getView().setId(14);
		createButton.setTopMargin(5);
		createButton.setText("创建");
		createButton.setWidth(-1);
		createButton.applyDefaultStyle();
		createButton.setCornerRadius(25);
		createButton.setStrokeWidth(3);
		createButton.setStrokeColor("#FF000000");
		createButton.setHeight(-2);

		return rootPanel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public final void applyTheme() {
		super.applyTheme();

		// The setting is loaded through the static instance, which the constructor assigns, before
		// it is read back by the same key.
		StringUtil.loadSetting(instance,"主题目录");
		String nowTheme=StringUtil.getSetting("主题目录");

		titleBar.setImage(QuanjblActivity.resolveThemeFile(nowTheme, "ui目录", "return.png"));
		// Custom fonts are applied only on API 26 and above. Older devices keep the default
		// typeface, and the theme font path is never looked up for them.
		if (Build.VERSION.SDK_INT > 25) {
			String fontPath= QuanjblActivity.resolveThemeFile(nowTheme, "字体路径", "");
			createTitleLabel.setFont(fontPath);
			nameLabel.setFont(fontPath);
			descriptionLabel.setFont(fontPath);
			tagLabel.setFont(fontPath);
			createButton.setFont(fontPath);
			tagInput.setFont(fontPath);
			nameInput.setFont(fontPath);
			descriptionInput.setFont(fontPath);
		}

	}

	@Override
	public final void bindListeners() {

		titleBar.clickListener=new ChuangjmzButtonListener(this);

		// Set through the static instance, which refers to this activity only until another
		// ChuangjmzActivity is constructed.
		instance.backListener=new ChuangjmzBackListener(this);

		
		createButton.clickListener=new ChuangjmzListListener(this);


	}

	@Override
	public final void prepareWindow() {
		super.prepareWindow();

		configureWindow();
		configureStatusBar();
		configureNavigationBar();

	}

	/**
	 * Assigns the static instance used by applyTheme and bindListeners. A newer instance of this
	 * class replaces it.
	 */
	public ChuangjmzActivity(){
		instance=this;
	}

	private static ChuangjmzActivity instance;

}
