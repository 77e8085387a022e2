// Stand-in for the outside status-bar utility (com.statusbar.util.StatusBarUtil), which is not
// available as a package: own code with the one call the app makes.
package com.statusbar.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** 状态栏设为 color，再按 alpha(0-255) 压暗 */
    public static void setColor(Activity activity, int color, int alpha) {
        float a = 1 - alpha / 255f;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb((int) (Color.red(color) * a + 0.5f), (int) (Color.green(color) * a + 0.5f), (int) (Color.blue(color) * a + 0.5f)));
    }
}
