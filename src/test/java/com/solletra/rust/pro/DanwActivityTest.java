/*
 * Checks the mod page reached by tapping a mod on the main screen, covering its menu rows for
 * disabling, opening sub-screens, extracting maps, backup and delete. openMod starts the main
 * activity, finds the row whose item begins with the mod's name field and follows into
 * DanwActivity; tap does the same lookup on the page's own menu. The static helpers read, dialog
 * and press are shared with the other test classes, and main is kept so a test can return to the
 * main list.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The mod page (DanwActivity), reached by tapping a mod on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DanwActivityTest {
    /**
     * Set by each openMod call and reused when a test comes back to the main screen.
     */
    static XinzyActivity main;
    static final String TANK = "rustedWarfare/units/tankmod/";

    @Before
    public void setUp() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
    }

    /** Starts the app and taps the mod row with this title. */
    static DanwActivity openMod(String title) {
        main = AppFixture.start(XinzyActivity.class);
        int row = 0;
        // Items are §-separated records starting with the name field; a title with no row runs off
        // the list and get throws.
        while (!main.modItems.get(row).startsWith("名称§" + title + "§")) {
            row++;
        }
        // Id 21 is the main screen's mod list.
        AppFixture.tapRow((ListView) main.findViewById(21), row);
        return AppFixture.follow(main, DanwActivity.class);
    }

    static void tap(DanwActivity danw, String name) {
        int row = 0;
        while (!danw.menuItems.get(row).startsWith("名称§" + name + "§")) {
            row++;
        }
        // Id 4 is the mod page's menu list.
        AppFixture.tapRow((ListView) danw.findViewById(4), row);
    }

    static String read(String path) {
        return StringUtil.readFile(new File(AppFixture.root(), path).getPath());
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        AppFixture.idle();
    }

    @Test
    public void disableThenEnableFlipsTheRowAndRestoresTheInis() throws Exception {
        // base.ini already starts with dont_load:true, so enabling must leave it as it was rather
        // than strip the line.
        AppFixture.write(TANK + "base.ini", "[core]\ndont_load:true\n");
        String ini = read(TANK + "tank.ini");
        DanwActivity danw = openMod("Tank Mod");
        assertTrue(AppFixture.texts(danw).contains("Tank Mod"));
        tap(danw, "禁用");
        // Disabling puts dont_load:true first in each ini and writes disable.rust as a marker.
        assertTrue(read(TANK + "tank.ini").startsWith("[core]\ndont_load:true\n"));
        assertTrue(new File(AppFixture.root(), TANK + "disable.rust").exists());
        assertTrue(AppFixture.texts(danw).contains("启用"));
        tap(danw, "启用");
        assertEquals(ini, read(TANK + "tank.ini"));
        assertEquals("[core]\ndont_load:true\n", read(TANK + "base.ini"));
        assertFalse(new File(AppFixture.root(), TANK + "disable.rust").exists());
        assertTrue(AppFixture.texts(danw).contains("禁用"));
    }

    @Test
    public void rowsOpenTheirScreensWithTheStateTheyRead() throws Exception {
        AppFixture.write(TANK + "steam.dat", "876543210\n");
        DanwActivity danw = openMod("Tank Mod");
        // Set to true so the 管理文件 row can be seen clearing it.
        WenjxzqActivity.importMode = true;
        String folder = new File(AppFixture.root(), TANK).getPath();
        Object[][] rows = {{"编辑单位", DanwbjActivity.class}, {"编辑信息", BianjxxActivity.class},
                {"编辑全单位模板", QuandwmbActivity.class}, {"获取更新", XiazqActivity.class}, {"管理文件", WenjxzqActivity.class},
                {"翻译", FanyyyActivity.class}, {"优化", YouhActivity.class}, {"检查完整性", JiancwzxActivity.class}, {"打包", DabActivity.class}};
        for (Object[] row : rows) {
            // The three paths are reset before every tap so each row proves it sets them again.
            QuanjblActivity.modRootPath = QuanjblActivity.modDirectory = QuanjblActivity.themePath = "";
            tap(danw, (String) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(danw).getNextStartedActivity().getComponent().getClassName());
            assertEquals(folder, QuanjblActivity.modRootPath);
            assertEquals(folder, QuanjblActivity.modDirectory);
            assertEquals(folder, QuanjblActivity.themePath);
        }
        // The number in steam.dat is parsed and stored as the int variable 资源id.
        assertEquals(876543210, StringUtil.getIntVariable("资源id"));
        assertEquals(folder, QuanjblActivity.filesPath);
        assertFalse(WenjxzqActivity.importMode);
        // dataPath holds only the mod's folder name, not a full path.
        assertEquals("tankmod", QuanjblActivity.dataPath);
    }

    @Test
    public void extractMapsCopiesMapAndPreviewAndCountsEachTime() throws Exception {
        AppFixture.write(TANK + "maps/sea.tmx", "<map/>");
        AppFixture.write(TANK + "maps/sea_map.png", "png");
        DanwActivity danw = openMod("Tank Mod");
        tap(danw, "提取地图");
        assertEquals("已提取1张地图", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(AppFixture.root(), "rustedWarfare/maps/sea.tmx").exists());
        assertTrue(new File(AppFixture.root(), "rustedWarfare/maps/sea_map.png").exists());
        tap(danw, "提取地图");
        // A second extraction over files already copied still reports one map.
        assertEquals("已提取1张地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backupCopiesTheFolderUnderTheGivenName() {
        DanwActivity danw = openMod("Tank Mod");
        tap(danw, "备份");
        ((EditText) shadowOf(dialog()).getView()).setText("");
        // An empty name is refused with a toast and nothing is copied.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        tap(danw, "备份");
        ((EditText) shadowOf(dialog()).getView()).setText("tankcopy");
        press(DialogInterface.BUTTON_POSITIVE);
        // The backup is a new folder beside the mod with the same files.
        assertEquals(read(TANK + "tank.ini"), read("rustedWarfare/units/tankcopy/tank.ini"));
        assertTrue(new File(AppFixture.root(), "rustedWarfare/units/tankcopy/mod-info.txt").exists());
    }

    @Test
    public void deleteAsksThenRemovesTheModAndTheMainListForgetsIt() {
        DanwActivity danw = openMod("Tank Mod");
        tap(danw, "删除");
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(AppFixture.root(), TANK).exists());
        assertTrue(danw.isFinishing());
        AppFixture.comeBack(main);
        assertFalse(AppFixture.texts(main).contains("Tank Mod"));
        // The main list rebuilds on return, dropping the deleted mod while keeping plainmod.
        assertTrue(AppFixture.texts(main).contains("plainmod"));
    }

    @Test
    public void backButtonClosesThePage() {
        DanwActivity danw = openMod("plainmod");
        // Id 2 is the page's back button.
        danw.findViewById(2).performClick();
        assertTrue(danw.isFinishing());
    }

}
