/*
 * Drives the template screen that the unit list's file button opens, checking listing, searching,
 * creating a unit from a template and deleting selected templates. openTemplates seeds one synced
 * template file, opens the unit list through DanwbjActivityTest and follows the started activity,
 * keeping the unit list in units so a test can return to it. Each test then works the screen
 * through view ids, list-row taps and the latest input dialog, reading templateItems and
 * selectedItems directly.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * ChuangjdwActivity, opened by the unit list's file button: templates (row 0 a synced scout.template, row 1
 * 基础单位.template unpacked from base.rp) → new unit.
 */
@RunWith(RobolectricTestRunner.class)
public class ChuangjdwActivityTest {
    /**
     * Set by openTemplates and used again when a test comes back to the unit list after the
     * template screen finishes.
     */
    DanwbjActivity units;

    ChuangjdwActivity openTemplates() throws Exception {
        // The synced template is written before the unit list opens, so it is already on disk when
        // the template screen first builds its rows.
        File synced = new File(RuntimeEnvironment.getApplication().getFilesDir(), "template/game_1.15/scout.template");
        StringUtil.writeFile(synced.getPath(), "[core]\nname:scout\nprice:50\n");
        units = DanwbjActivityTest.openUnits();
        // View id 16 is the unit list's file button; click also idles so the started activity is
        // recorded before follow reads it.
        DanwbjActivityTest.click(units, 16);
        return AppFixture.follow(units, ChuangjdwActivity.class);
    }

    @Test
    public void listsUnpackedAndSyncedTemplates() throws Exception {
        ChuangjdwActivity templates = openTemplates();
        assertTrue(AppFixture.texts(templates).contains("基础单位.template"));
        assertTrue(AppFixture.texts(templates).contains("scout.template"));
    }

    @Test
    public void searchKeepsMatchingTemplates() throws Exception {
        ChuangjdwActivity templates = openTemplates();
        // Id 10 opens the search input; answering "scout" leaves only the synced template, so the
        // unpacked one is filtered out of templateItems.
        DanwbjActivityTest.click(templates, 10);
        DanwbjActivityTest.answer("scout");
        assertEquals(1, templates.templateItems.size());
        assertTrue(AppFixture.texts(templates).contains("scout.template"));
    }

    @Test
    public void tappingATemplateWritesTheNamedUnitAndTheUnitListShowsIt() throws Exception {
        ChuangjdwActivity templates = openTemplates();
        ListView list = templates.listView.getListView();
        AppFixture.tapRow(list, 1);
        // A single space counts as empty, so the name is rejected with a toast and no file is
        // written; the second tap reopens the prompt.
        DanwbjActivityTest.answer(" ");
        assertEquals("单位名称不能为空", ShadowToast.getTextOfLatestToast());
        AppFixture.tapRow(list, 1);
        DanwbjActivityTest.answer("heavy");
        String ini = StringUtil.readText(new File(DanwbjActivityTest.mod, "heavy.ini").getPath());
        // The ini text is the assertion message, so a failure prints what was written.
        assertTrue(ini, ini.contains("\nname:heavy\n") && ini.contains("class:CustomUnitMetadata"));
        assertTrue(templates.isFinishing());
        // After comeBack the unit list reloads off the main thread, so the looper is run for 200
        // ms and then idled before its rows are read.
        AppFixture.comeBack(units);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        AppFixture.idle();
        assertTrue(AppFixture.texts(units).contains("heavy"));
    }

    @Test
    public void selectedTemplatesAreDeletedAfterConfirming() throws Exception {
        ChuangjdwActivity templates = openTemplates();
        // Id 12 is the delete button; with nothing selected it only shows the toast asking for a
        // long press first.
        DanwbjActivityTest.click(templates, 12);
        assertEquals("请先长按选择要删除的模板", ShadowToast.getTextOfLatestToast());
        ListView list = templates.listView.getListView();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        // Each selected item is a §-separated record, and the file path sits between "路径§" and the
        // next "§".
        String path = StringUtil.between(templates.selectedItems.get(0), "路径§", "§");
        DanwbjActivityTest.click(templates, 12);
        DanwbjActivityTest.dialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.idle();
        assertFalse(new File(path).exists());
        // One of the two templates remains once the selected one is deleted.
        assertEquals(1, templates.templateItems.size());
        templates.onBackPressed();
        assertTrue(templates.isFinishing());
    }

    @Test
    public void tapWhileSelectingOnlyTogglesTheCheck() throws Exception {
        ChuangjdwActivity templates = openTemplates();
        ListView list = templates.listView.getListView();
        // A long press on row 0 starts selection mode, so the following tap on row 1 adds a second
        // selection instead of opening the name prompt.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AppFixture.tapRow(list, 1);
        assertEquals(2, templates.selectedItems.size());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
