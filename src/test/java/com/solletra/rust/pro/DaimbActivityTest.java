/*
 * Checks the code table opened from row 1 of the main screen's side menu: full listing, search
 * filtering and copying a code on tap. The @Before method opens the menu, finds its list by row
 * count with findList and waits until the loading label changes. waitFor and findList are static
 * and reused by DaimbjActivityTest, which waits on the same background loading.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 代码表：从主界面侧滑菜单第 2 行打开。 */
@RunWith(RobolectricTestRunner.class)
public class DaimbActivityTest {
    private DaimbActivity table;

    @Before
    public void openFromMenu() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        XinzyActivity main = AppFixture.start(XinzyActivity.class);
        // View id 3 opens the side menu whose list is then located by its 7 rows.
        main.findViewById(3).performClick();
        ListView menu = findList(main.getWindow().getDecorView(), 7);
        AppFixture.tapRow(menu, 1);
        table = AppFixture.follow(main, DaimbActivity.class);
        // Rows are loaded off the main thread; the label leaves its loading text once they are in.
        waitFor(() -> !table.loadingLabel.getText().equals("加载..."));
    }

    /** 等后台线程做完（最多 5 秒） */
    static void waitFor(java.util.function.BooleanSupplier done) {
        // Runs at most 50 idle passes and returns silently if the condition never holds, so the
        // caller's assertions report the failure.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            AppFixture.idle();
        }
    }

    static ListView findList(View view, int rows) {
        // Depth-first search returning the first ListView whose adapter has exactly rows entries,
        // or null when none matches; a missing adapter is skipped.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() == rows) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i), rows);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void search(String keyword) {
        // Id 7 opens the keyword dialog; the search itself runs in the background, hence the wait
        // after confirming.
        table.findViewById(7).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(keyword);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.idle();
        waitFor(() -> !table.loadingLabel.getText().equals("加载..."));
    }

    @Test
    public void listsEveryRowOfTheCurrentVersion() {
        // 数据库版本 未设置即 0：版本 115 的 showInEditor 不列出
        assertEquals(50, table.listView.getListView().getAdapter().getCount());
        assertTrue(AppFixture.texts(table).contains("代码表(50)"));
        assertTrue(AppFixture.texts(table).contains("显示描述\ndisplayDescription  (文本)\n游戏里显示的单位介绍。"));
    }

    @Test
    public void searchFiltersByCodeOrNameAndEmptyRestores() {
        search("速度");
        // selectedPaths holds the rows currently shown, so its size follows each search.
        assertEquals(4, table.selectedPaths.size());
        assertTrue(AppFixture.texts(table).contains("搜索\"速度\"(4)"));
        search("zzz");
        // With no match the list holds a single placeholder row naming the keyword.
        assertEquals("[没有找到\"zzz\"]", AppFixture.texts(table).toString());
        search("");
        assertEquals(50, table.selectedPaths.size());
    }

    @Test
    public void tapCopiesTheCodeAndBackCloses() {
        ListView list = table.listView.getListView();
        // Row 4 is the price code; tapping copies its code, not its Chinese name, to the
        // clipboard.
        list.getAdapter().getView(4, null, list).performClick();
        ClipboardManager clip = (ClipboardManager) table.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("price", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制 price", ShadowToast.getTextOfLatestToast());
        table.findViewById(1).performClick();
        assertTrue(table.isFinishing());
    }
}
