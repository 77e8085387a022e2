/*
 * Tests the database manager reached from settings through the "管理数据库" row. The static database
 * helper writes an SQLite file with an info table (name, version, minimum helper version) and a
 * version table. Tests place such files in the app's database folder or elsewhere, then open the
 * page through openDatabases. They check the rows, toasts, the status line, the stored "数据库"
 * setting, and how the settings page reflects the database in use after returning to it.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** 数据库管理页：设置 → 管理数据库。 */
@RunWith(RobolectricTestRunner.class)
public class GuanlsjkTest {
    ShezActivity shez;

    @Before
    public void setUp() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
    }

    /** 一个数据库：信息(名称, 最低助手版本)和版本表。 */
    static void database(File file, String name, int minVersion) {
        // Creates the database folder when it is missing, and openOrCreateDatabase then creates
        // the file.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE 信息 (ID INTEGER PRIMARY KEY, 名称 TEXT, 版本 TEXT, 作者 TEXT, 信息 TEXT, 日期 TEXT, 最低助手版本 INTEGER)");
        // The second placeholder takes minVersion; 99 makes a database too new for the helper, and
        // 1 makes one usable.
        db.execSQL("INSERT INTO 信息 VALUES (1, ?, '2.0', '测试者', '测试用', '2025-01-01', ?)", new Object[]{name, minVersion});
        db.execSQL("CREATE TABLE 版本表 (ID INTEGER PRIMARY KEY, 名称 TEXT, 版本号 INTEGER)");
        // The version table's single row, "2.0", is what the settings spinner lists after
        // switching to this database.
        db.execSQL("INSERT INTO 版本表 VALUES (1, '2.0', 200)");
        db.close();
    }

    /**
     * Keeps the settings activity in shez so tests can go back to it and check its status line.
     */
    GuanlsjkActivity openDatabases() {
        shez = ShezTest.openSettings();
        ShezTest.click(shez, "管理数据库");
        return AppFixture.follow(shez, GuanlsjkActivity.class);
    }

    @Test
    public void listsAndSwitchesDatabases() {
        database(ShezTest.files("database/zz_newer.db"), "新库", 99);
        database(ShezTest.files("database/mine.db"), "我的库", 1);
        // An empty file has no info table, which gives the missing-table message.
        StringUtil.writeFile(ShezTest.files("database/bad.db").getPath(), "");
        GuanlsjkActivity page = openDatabases();
        ShezTest.shows(page, "当前使用:官方数据库", "缺少\"信息\"数据表,故无法识别。", "1.0 · 铁锈助手", "此数据库专为高版本助手开发，无法使用。");
        // The list has id 3; tapping row 3, the too-new database, only shows a toast and changes
        // nothing.
        AppFixture.tapRow((ListView) page.findViewById(3), 3);
        assertEquals("此数据库专为高版本助手开发，无法使用。", ShezTest.toast());
        // 扫描打开过每个数据库；回到设置页时仍是正在使用的那个
        page.onBackPressed();
        assertTrue(page.isFinishing());
        ShezTest.back(shez);
        ShezTest.shows(shez, "当前使用:官方数据库");
        ShezTest.click(shez, "管理数据库");
        page = AppFixture.follow(shez, GuanlsjkActivity.class);
        // Row 1 is mine.db: choosing it shows its info-table name in the status line and stores
        // the file name in the setting.
        AppFixture.tapRow((ListView) page.findViewById(3), 1);
        assertEquals("当前使用:我的库", page.statusView.getText());
        assertEquals("mine.db", ShezTest.setting("数据库"));
        page.findViewById(1).performClick();
        assertTrue(page.isFinishing());
        ShezTest.back(shez);
        ShezTest.shows(shez, "当前使用:我的库");
        // Spinner 32 on the settings page lists the versions from the version table of the chosen
        // database.
        assertEquals("2.0", ((Spinner) shez.findViewById(32)).getItemAtPosition(0));
    }

    @Test
    public void emptyInfoTableShowsItsMessage() {
        File empty = ShezTest.files("database/empty.db");
        database(empty, "空库", 1);
        // Try-with-resources closes the handle; the table remains but has no rows, which gives the
        // unknown-info row and the missing-data message.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(empty.getPath(), null, 0)) {
            db.execSQL("DELETE FROM 信息");
        }
        GuanlsjkActivity page = openDatabases();
        ShezTest.shows(page, "无法获取信息", "未知 · 未知", "在\"信息\"数据表中,缺少数据。");
        AppFixture.tapRow((ListView) page.findViewById(3), 0);
        assertEquals("在\"信息\"数据表中,缺少数据。", ShezTest.toast());
    }

    /**
     * Types the text into the EditText of the latest dialog and confirms it.
     */
    static void input(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.idle();
    }

    @Test
    public void importsAndRemovesDatabases() {
        File external = new File(AppFixture.root(), "extra.db");
        database(external, "外部库", 1);
        GuanlsjkActivity page = openDatabases();
        // Id 4 opens the import dialog; a path to a file that does not exist gives the not-found
        // toast.
        page.findViewById(4).performClick();
        input(AppFixture.root() + "/nothing.db");
        assertEquals("找不到该数据库文件(.db)。", ShezTest.toast());
        page.findViewById(4).performClick();
        // The import lands the file in the database folder as extra.db, which the removal below
        // checks is gone.
        input(external.getPath());
        ShezTest.shows(page, "外部库");
        ListView list = page.findViewById(3);
        // Row 1 is the database in use, so a long click only refuses; row 0, the imported one, is
        // deleted after confirming.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals("无法删除正在使用的数据库。", ShezTest.toast());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.idle();
        assertFalse(ShezTest.files("database/extra.db").exists());
        assertFalse(AppFixture.texts(page).contains("外部库"));
    }
}
