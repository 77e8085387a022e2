/*
 * Component wrapping a ProgressBar; reset puts it back into indeterminate spinning mode and makes
 * it visible.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中的转圈指示器。
 */
public class ListViewHelper extends ViewComponent {
    public ListViewHelper(Context context) {
        super(context, new ProgressBar(context));
    }

    /** 回到转圈状态并显示。 */
    public void reset() {
        ((ProgressBar) view).setIndeterminate(true);
        setVisible(true);
    }
}
