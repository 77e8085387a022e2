/*
 * Wraps an Android View and keeps its position, size and margins in fields. Each setter updates
 * its field and calls applyLayout, which writes fresh layout params matching the parent's type.
 * Clicks go through a single handler that forwards to whichever listener field is set. Static
 * helpers parse "{a,b}" lists and load bitmaps and typefaces from paths.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;
import java.io.InputStream;

/**
 * 控件基类：包装一个 View，保存位置、尺寸和边距。
 * 尺寸 -1/-2 即 MATCH_PARENT/WRAP_CONTENT，其余数值和坐标按 dp 计，百分比按屏幕宽高换算成 dp。
 */
public class ViewComponent implements LayoutChild {
    public final Context context;
    public View view;
    public ViewGroup.LayoutParams layoutParams;
    public View.OnClickListener clickListener;
    public View.OnClickListener onClick;
    public View.OnClickListener listener;
    LayoutNode parent;
    /**
     * Width and height default to -2 (WRAP_CONTENT); position and margins default to 0 dp.
     */
    private int width = -2, height = -2, left, top, margin, topMargin;
    private boolean weighted;
    private boolean clickable;

    public ViewComponent(Context context, View view) {
        this.context = context;
        this.view = view;
        // AdapterView rejects setOnClickListener with an exception, so list-like views skip click
        // wiring.
        if (!(view instanceof android.widget.AdapterView)) {
            // setOnClickListener also makes the view clickable, which is why clickable is reset to
            // false below.
            view.setOnClickListener(v -> onClicked(v));
            // 有监听器或调用过 setClickable 才接收点击，否则点击落到父布局（如列表行、可点的布局）
            view.setOnTouchListener((v, event) -> {
                // Recomputed on every touch event before the view handles it. Returning false lets
                // normal touch and click processing continue.
                v.setClickable(clickable || clickListener != null || onClick != null || listener != null);
                return false;
            });
            view.setClickable(false);
        }
    }

    /** 点击时依次交给 clickListener、onClick、listener 中已设置的那个。 */
    void onClicked(View v) {
        // Priority is clickListener, then onClick, then listener. Only one of them runs per click.
        View.OnClickListener target = clickListener != null ? clickListener : onClick != null ? onClick : listener;
        if (target != null) {
            target.onClick(v);
        }
    }

    public View getView() {
        return view;
    }

    int dp(int value) {
        // Negative values pass through unscaled so -1 and -2 keep their layout-constant meaning.
        // Example at density 2.0: 10 becomes 20, and -2 stays -2.
        return value < 0 ? value : Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public int widthPercent(double percent) {
        android.util.DisplayMetrics m = context.getResources().getDisplayMetrics();
        // percent is a fraction of the screen width in dp. Example: 1080 px at density 3.0 is 360
        // dp, so 0.5 gives 180.
        return (int) (m.widthPixels / m.density * percent);
    }

    public int heightPercent(double percent) {
        android.util.DisplayMetrics m = context.getResources().getDisplayMetrics();
        return (int) (m.heightPixels / m.density * percent);
    }

    /**
     * These aliases all return widthPercent or heightPercent unchanged.
     */
    public int percentWidth(double percent) {
        return widthPercent(percent);
    }

    public int percentOfWidth(double percent) {
        return widthPercent(percent);
    }

    public int scaleWidth(double percent) {
        return widthPercent(percent);
    }

    public int percentHeight(double percent) {
        return heightPercent(percent);
    }

    public int percentOfHeight(double percent) {
        return heightPercent(percent);
    }

    public int scaleHeight(double percent) {
        return heightPercent(percent);
    }

    /**
     * The value is in dp, or -1/-2. The layout is reapplied at once, so setters can be called in
     * any order.
     */
    public void setWidth(int width) {
        this.width = width;
        applyLayout();
    }

    public void setHeight(int height) {
        this.height = height;
        applyLayout();
    }

    public void setLeft(int left) {
        this.left = left;
        applyLayout();
    }

    public void setTop(int top) {
        this.top = top;
        applyLayout();
    }

    public void setMarginLeft(int left) {
        setLeft(left);
    }

    public void setLeftMargin(int left) {
        setLeft(left);
    }

    /**
     * X and Y are set as left and top margins, not as View translation or absolute coordinates.
     */
    public void setX(int x) {
        setLeft(x);
    }

    public void setY(int y) {
        setTop(y);
    }

    public void setMargin(int margin) {
        this.margin = margin;
        applyLayout();
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        applyLayout();
    }

    public void setMarginTop(int topMargin) {
        setTopMargin(topMargin);
    }

    /**
     * Once set there is no way to clear it. Width becomes 0 with weight 1, which only takes effect
     * under LinearLayout params.
     */
    public void useWeight() {
        weighted = true;
        applyLayout();
    }

    /** 按父布局的类型生成布局参数；参数类型相同则原地修改，保留 gravity 等已设的值。 */
    public void applyLayout() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (parent != null) {
            ViewGroup.LayoutParams fresh = parent.newParams();
            if (params == null || params.getClass() != fresh.getClass()) {
                params = fresh;
            }
        } else if (params == null) {
            params = new ViewGroup.MarginLayoutParams(0, 0);
        }
        params.width = weighted ? 0 : dp(width);
        params.height = dp(height);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
            // Example at density 2.0 with left 10, top 0, margin 5 and topMargin 8: left 30, top
            // 26, right 10, bottom 10 px. The sums are converted together.
            m.setMargins(dp(left + margin), dp(top + margin + topMargin), dp(margin), dp(margin));
        }
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weighted ? 1 : 0;
        }
        layoutParams = params;
        view.setLayoutParams(params);
    }

    public void setVisible(boolean visible) {
        // GONE removes the view from layout entirely, so siblings take its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setClickable() {
        // The flag keeps the touch listener from turning clickability off again.
        clickable = true;
        view.setClickable(true);
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    public void setPadding(int padding) {
        view.setPadding(dp(padding), dp(padding), dp(padding), dp(padding));
    }

    public void setPaddingAll(int padding) {
        setPadding(padding);
    }

    public void setSidePadding(int padding) {
        // Only the horizontal sides are converted from dp. Top and bottom keep their current pixel
        // values.
        view.setPadding(dp(padding), view.getPaddingTop(), dp(padding), view.getPaddingBottom());
    }

    public void setBackgroundColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a malformed string such as a missing
        // "#".
        view.setBackgroundColor(Color.parseColor(color));
    }

    public void setBackgroundImage(String path) {
        Bitmap bitmap = loadBitmap(context, path);
        // On a failed load the existing background stays.
        if (bitmap != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    /** 点击时的按压效果。 */
    public void enableClickEffect() {
        android.util.TypedValue value = new android.util.TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        // Applied only when there is no background, so a colour or image already set is not
        // replaced. A resourceId of 0 means the theme lacks the attribute.
        if (view.getBackground() == null && value.resourceId != 0) {
            view.setBackgroundResource(value.resourceId);
        }
        setClickable();
    }

    public void enableClick() {
        enableClickEffect();
    }

    /** 列表项文本 "{甲,乙,丙}" 拆成数组。 */
    static String[] parseItems(String items) {
        // "{}" gives an empty array. Text without braces is split as-is, and a trailing empty
        // element is dropped: "{a,}" gives ["a"].
        String body = items.startsWith("{") && items.endsWith("}") ? items.substring(1, items.length() - 1) : items;
        return body.isEmpty() ? new String[0] : body.split(",");
    }

    /** 以 / 开头的是文件路径，其余按 assets 内的路径读取。 */
    static Bitmap loadBitmap(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        // try-with-resources closes the stream. decodeStream returns null for data it cannot
        // decode.
        try (InputStream in = path.startsWith("/") ? new java.io.FileInputStream(path) : context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** 字体文件不存在或无法读取时保持默认字体。 */
    static Typeface loadTypeface(String path) {
        try {
            // The isFile check means a missing path returns null instead of reaching
            // createFromFile.
            return path != null && new File(path).isFile() ? Typeface.createFromFile(path) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
