package com.solletra.rust.pro;

/**
 * RootContainer 子控件的布局参数；gravity 为 3（LEFT）或 5（RIGHT）的子控件是侧滑抽屉。
 */
public class PanelLayoutParams extends android.widget.FrameLayout.LayoutParams {
    public PanelLayoutParams(int width, int height) {
        super(width, height);
    }
}
