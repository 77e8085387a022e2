/*
 * Tests the all-units template list (Quandwmb) and the section editor (Bianjqdwmb) on tankmod's
 * all-units.template. open writes the template, or writes nothing when given null. It then starts
 * the list and waits until the status text changes. tap opens the editor for a row, and comeBack
 * returns to the list and waits until the file shows the edit. Assertions read the file back
 * directly: a save leaves each line as key:value without spaces and drops blank lines, while
 * leaving the editor with back keeps the file as it was.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

/** 全单位模板 (Quandwmb) and its section editor (Bianjqdwmb), on tankmod's all-units.template. */
@RunWith(RobolectricTestRunner.class)
public class QuandwmbActivityTest {
    private File template;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFixture.prepare(app);
        File mod = new File(AppFixture.root(), "rustedWarfare/units/tankmod");
        QuanjblActivity.setModFolder(mod.getPath());
        template = new File(mod, "all-units.template");
    }

    /**
     * Idles for up to 25 rounds and stops as soon as the condition holds; it never fails by
     * itself, so the caller's assertion reports a timeout.
     */
    static void until(BooleanSupplier ok) {
        for (int i = 0; i < 25 && !ok.getAsBoolean(); i++) {
            AppFixture.idle();
        }
    }

    private QuandwmbActivity open(String text) throws Exception {
        // A null text leaves the template unwritten, which
        // missingTemplateIsCreatedOnTapAndPlusAddsASection uses to start without one.
        if (text != null) {
            AppFixture.write("rustedWarfare/units/tankmod/all-units.template", text);
        }
        QuandwmbActivity a = AppFixture.start(QuandwmbActivity.class);
        // Waits until the status text is no longer "文本框1".
        until(() -> !a.statusText.getText().equals("文本框1"));
        return a;
    }

    private BianjqdwmbActivity tap(QuandwmbActivity a, int row) {
        AppFixture.tapRow(a.resultList.getListView(), row);
        return AppFixture.follow(a, BianjqdwmbActivity.class);
    }

    /** Back on the template page after the editor closed; waits for the write and the reload. */
    private void comeBack(QuandwmbActivity a, BooleanSupplier written) {
        AppFixture.comeBack(a);
        until(written);
        AppFixture.idle();
    }

    /**
     * Collects SeekBars depth-first in child order; the colour test sets the bars it finds, in
     * that order, to the values of its argb array.
     */
    private static void seekBars(View v, java.util.List<SeekBar> out) {
        if (v instanceof SeekBar) {
            out.add((SeekBar) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                seekBars(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private String file() {
        return AppUtils.readFile(template.getPath());
    }

    @Test
    public void listsSectionsAndWritesTheEditedOneBack() throws Exception {
        QuandwmbActivity a = open("[global_resource_gold]\ndisplayText: Gold\nhidden: false\n\n[core]\nname: tank\n");
        // Section and key names are shown translated: global_resource_gold becomes "全局资源_gold",
        // core becomes "核心", and name becomes "名称".
        assertTrue(AppFixture.texts(a).toString(), AppFixture.texts(a).containsAll(java.util.Arrays.asList("全局资源_gold", "核心", "名称:tank")));
        BianjqdwmbActivity e = tap(a, 0);
        // The editor splits the section name into its type and its suffix, and shows hidden: false
        // as "假".
        assertEquals("全局资源", e.codeEditorView2.getText());
        assertEquals("gold", e.codeEditorView3.getText());
        assertEquals("Gold", e.codeEditorView5.getText());
        assertEquals("假", e.switch1.getItem(e.switch1.getSelectedIndex()));
        e.codeEditorView5.setText("Gold2");
        // Id 22 saves the section and closes the editor.
        AppFixture.tap(e.findViewById(22));
        assertTrue(e.isFinishing());
        comeBack(a, () -> file().contains("Gold2"));
        // The blank line between the sections is gone, and the spaces after the colons were
        // dropped on every line.
        assertEquals("[global_resource_gold]\ndisplayText:Gold2\nhidden:false\n[core]\nname:tank\n", file());
        assertTrue(AppFixture.texts(a).toString().contains("显示名称:Gold2"));
    }

    @Test
    public void missingTemplateIsCreatedOnTapAndPlusAddsASection() throws Exception {
        QuandwmbActivity a = open(null);
        assertEquals("没有全单位模板，点击创建", a.statusText.getText());
        AppFixture.tap(a.statusText.getView());
        until(() -> a.statusText.getText().startsWith("全单位模板为空"));
        assertTrue(template.exists());
        // Id 6 adds a section; the new section defaults to the global resource type.
        AppFixture.tap(a.findViewById(6));
        BianjqdwmbActivity e = AppFixture.follow(a, BianjqdwmbActivity.class);
        assertEquals("全局资源", e.codeEditorView2.getText());
        e.codeEditorView3.setText("oil");
        e.codeEditorView5.setText("Oil");
        e.codeEditorView6.setText("OL");
        e.codeEditorView10.setText("5");
        AppFixture.tap(e.findViewById(22));
        comeBack(a, () -> file().contains("Oil"));
        // Fields are written in this order, and hidden is written as false although the test never
        // set it.
        assertEquals("[global_resource_oil]\ndisplayText:Oil\ndisplayNameShort:OL\npriority:5\nhidden:false\n", file());
        assertEquals(1, a.items.size());
    }

    @Test
    public void deleteAsksThenTheSectionLeavesTheFile() throws Exception {
        // The comment line "# top" must survive the deletion of the section below it.
        QuandwmbActivity a = open("# top\n[core]\nname: tank\n[global_resource_gold]\ndisplayText: Gold\n");
        BianjqdwmbActivity e = tap(a, 0);
        // other sections show only 节 and 数据
        assertEquals("名称:tank", e.codeEditorView9.getText());
        // linearLayout4 stays hidden for a non-resource section.
        assertFalse(e.linearLayout4.getView().isShown());
        // Id 33 asks to delete the section, and confirming closes the editor.
        AppFixture.tap(e.findViewById(33));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppFixture.texts(confirm.getWindow().getDecorView()).contains("确定删除这一节吗？"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.idle();
        assertTrue(e.isFinishing());
        comeBack(a, () -> !file().contains("core"));
        assertEquals("# top\n[global_resource_gold]\ndisplayText:Gold\n", file());
    }

    @Test
    public void hiddenSwitchAndColourPickerInTheEditor() throws Exception {
        QuandwmbActivity a = open("[global_resource_gold]\ndisplayText: Gold\nhidden: true\n");
        BianjqdwmbActivity e = tap(a, 0);
        assertFalse(e.linearLayout4.getView().isShown());
        // Choosing index 1 on the hidden switch makes the colour row linearLayout12 appear.
        e.switch1.getSpinner().setSelection(1);
        AppFixture.idle();
        assertTrue(e.linearLayout12.getView().isShown());
        AppFixture.clickText(e, "显示颜色(点击选择颜色):");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // A=255, R=16, G=32, B=200 are FF, 10, 20 and C8 in hex, so the field reads "#FF1020C8"
        // and its text takes that colour.
        int[] argb = {255, 16, 32, 200};
        java.util.List<SeekBar> bars = new java.util.ArrayList<>();
        seekBars(picker.getWindow().getDecorView(), bars);
        for (int i = 0; i < 4; i++) {
            bars.get(i).setProgress(argb[i]);
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.idle();
        assertEquals("#FF1020C8", e.codeEditorView7.getText());
        assertEquals(0xFF1020C8, e.codeEditorView7.getTextView().getCurrentTextColor());
    }

    @Test
    public void backLeavesTheTemplateAsItWasAndBadDataIsRefused() throws Exception {
        QuandwmbActivity a = open("[global_resource_gold]\ndisplayText: Gold\n");
        BianjqdwmbActivity e = tap(a, 0);
        e.codeEditorView5.setText("changed");
        // Back discards the change, so the file keeps its original spacing.
        e.onBackPressed();
        assertTrue(e.isFinishing());
        AppFixture.comeBack(a);
        assertEquals("[global_resource_gold]\ndisplayText: Gold\n", file());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Starting the editor directly with this pending text makes it refuse with the
        // invalid-data-type toast.
        QuanjblActivity.pendingText = "节名§全局资源§";
        AppFixture.start(BianjqdwmbActivity.class);
        assertEquals("无效的数据类型", ShadowToast.getTextOfLatestToast());
    }
}
