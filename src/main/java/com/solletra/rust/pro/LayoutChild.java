package com.solletra.rust.pro;

import android.view.View;

/**
 * 可放入布局的控件。所有控件都是 ViewComponent，布局按 ViewComponent 处理。
 */
public interface LayoutChild {
    View getView();
}
