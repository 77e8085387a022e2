/*
 * Robolectric tests for YouhActivity's per-category counts and cleanup, and for ZidyyhActivity's
 * custom edits, on a mod folder that setUp writes and registers with QuanjblActivity.setModFolder.
 * Counting and editing run asynchronously, so the helpers poll with QuandwmbActivityTest.until
 * until the flag, the text or the toast changes. The tests read the first seven text views as the
 * category counts, pick categories in the 优化 dialog by row index in that same order, and then
 * check file contents and toasts.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** 优化 (Youh) and 自定义优化 (Zidyyh) on a prepared mod folder. */
@RunWith(RobolectricTestRunner.class)
public class YouhActivityTest {
    /**
     * Parent folder of u.ini, which is also the folder passed to setModFolder.
     */
    private File mod;

    @Before
    public void setUp() throws Exception {
        AppFixture.write("rustedWarfare/units/optmod/empty.ini", "");
        AppFixture.write("rustedWarfare/units/optmod/old.bak", "x");
        // This content gives two blank lines, a leading one and one after displayText_zh, plus one
        // comment line and one translated key. That matches 空行(2), 注释(1) and 其他语言翻译(1) in the
        // counts test.
        File u = AppFixture.write("rustedWarfare/units/optmod/u.ini", "\n# note\n[core]\nhp :100\ndisplayText_zh: 坦克\n\nname: x\nplain line\n");
        mod = u.getParentFile();
        new File(mod, "emptydir").mkdirs();
        // Set before any activity in these tests starts, so each one works on this folder.
        QuanjblActivity.setModFolder(mod.getPath());
    }

    private YouhActivity open() {
        YouhActivity a = AppFixture.start(YouhActivity.class);
        // Counting is done once the flag is set and 计算中 no longer appears in the code text.
        QuandwmbActivityTest.until(() -> a.同时运行其他任务 && !a.codeText.getText().contains("计算中"));
        return a;
    }

    private static List<String> counts(YouhActivity a) {
        // The seven category labels are expected to be the first seven texts on screen, in the
        // same order as the rows of the 优化 dialog.
        return AppFixture.texts(a).subList(0, 7);
    }

    private String read(String name) {
        return AppUtils.readFile(new File(mod, name).getPath());
    }

    @Test
    public void countsEachCategoryOnOpen() {
        assertEquals(Arrays.asList("空文件(1)", "空文件夹(1)", "备份文件(1)", "空行(2)", "代码(3)", "注释(1)", "其他语言翻译(1)"), counts(open()));
    }

    private static void optimize(YouhActivity a, int... rows) {
        AppFixture.clickText(a, "优化");
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = choose.getListView();
        for (int i : rows) {
            // Clicking a view built by the adapter toggles that category in the multi-choice list.
            // Row numbers follow the order of counts().
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Cleanup finishes asynchronously, and the 优化完成 toast marks its end.
        QuandwmbActivityTest.until(() -> "优化完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void crlfFileKeepsItsHeadersWhenBlankLinesGo() throws Exception {
        // u.ini is rewritten with CRLF endings after setUp. Only the blank line between the
        // sections goes, and the result is saved with LF and no trailing newline.
        AppFixture.write("rustedWarfare/units/optmod/u.ini", "[core]\r\nname: x\r\n\r\n[graphics]\r\nimage: a.png\r\n");
        optimize(open(), 3); // 空行
        assertEquals("[core]\nname: x\n[graphics]\nimage: a.png", read("u.ini"));
    }

    @Test
    public void optimizeCleansTheChosenCategoriesAndCountsAgain() {
        YouhActivity a = open();
        AppFixture.clickText(a, "优化");
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with no category chosen is refused with a toast and changes nothing.
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.idle();
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        // After rows 1, 4 and 5, the empty folder goes, hp :100 becomes hp: 100, and # note and
        // plain line are dropped. old.bak stays because row 2 was not picked.
        optimize(a, 1, 4, 5); // 空文件夹, 代码, 注释
        // the leading blank line stays one line
        assertEquals("\n[core]\nhp: 100\ndisplayText_zh: 坦克\n\nname: x", read("u.ini"));
        assertFalse(new File(mod, "emptydir").exists());
        assertTrue(new File(mod, "old.bak").exists());
        // The counts are redone after cleanup: empty folders and comments fall to 0, while blank
        // lines and code stay at 2 and 3.
        assertEquals(Arrays.asList("空文件(1)", "空文件夹(0)", "备份文件(1)", "空行(2)", "代码(3)", "注释(0)", "其他语言翻译(1)"), counts(a));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    private ZidyyhActivity custom(YouhActivity a, int mode, String data) {
        AppFixture.tap(a.findViewById(12));
        ZidyyhActivity z = AppFixture.follow(a, ZidyyhActivity.class);
        // Spinner index of the mode; the notes at the call sites name the modes used.
        z.modeSpinner.getSpinner().setSelection(mode);
        z.dataInput.setText(data);
        // Lets the selection callback run, so the screen matches the mode before the button is
        // tapped.
        AppFixture.idle();
        return z;
    }

    @Test
    public void customOptimizeEditsEveryListedFormatAndCountsAreRedoneOnReturn() throws Exception {
        AppFixture.write("rustedWarfare/units/optmod/b.txt", "a: 1");
        AppFixture.write("rustedWarfare/units/optmod/c.log", "a: 1");
        YouhActivity a = open();
        ZidyyhActivity z = custom(a, 1, "# 头"); // 在源文件头添加
        AppFixture.tap(z.customOptimizeButton.getView());
        QuandwmbActivityTest.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // c.log is left as it was, so .log files are not among the formats edited.
        assertEquals("优化完成，共处理3处", ShadowToast.getTextOfLatestToast());
        assertEquals("# 头\na: 1", read("b.txt"));
        assertEquals("a: 1", read("c.log"));
        z.onBackPressed();
        assertTrue(z.isFinishing());
        AppFixture.comeBack(a);
        // The recount on return takes comments from 1 to 4, because the added header is a comment
        // line in each of the three edited files.
        QuandwmbActivityTest.until(() -> a.commentText.getText().equals("注释(4)"));
        assertEquals("注释(4)", a.commentText.getText());
    }

    @Test
    public void modesAreCheckedAndLineEndCutsOnlyTheEnd() throws Exception {
        AppFixture.write("rustedWarfare/units/optmod/b.txt", "a: yzyz\n[core]");
        ZidyyhActivity z = custom(open(), 0, "yz");
        // With index 0 the replacement row stays hidden, and the button is refused with 请选择模式.
        assertFalse(z.replaceRow.getView().isShown());
        AppFixture.tap(z.customOptimizeButton.getView());
        assertEquals("请选择模式", ShadowToast.getTextOfLatestToast());
        z.modeSpinner.getSpinner().setSelection(3); // 在源文件替换
        AppFixture.idle();
        assertTrue(z.replaceRow.getView().isShown());
        z.dataInput.setText("[core]");
        z.replaceInput.setText("[unit]");
        AppFixture.tap(z.customOptimizeButton.getView());
        // Each edit finishes off the main thread, so the test waits for its effect in the file
        // before it starts the next one.
        QuandwmbActivityTest.until(() -> read("b.txt").contains("[unit]"));
        z.modeSpinner.getSpinner().setSelection(5); // 在行结尾删除字符串
        z.dataInput.setText("yz");
        AppFixture.tap(z.customOptimizeButton.getView());
        QuandwmbActivityTest.until(() -> !read("b.txt").contains("yzyz"));
        // In yzyz only the last yz is cut and the middle one stays, since mode 5 trims the string
        // once at the end of the line.
        assertEquals("a: yz\n[unit]", read("b.txt"));
    }
}
