/*
 * Checks a mod's unit list: loading units with their display names, statistics, first-frame
 * preview caching, search, reload, opening the editor and deleting a unit. prepareMod adds base
 * and air/jet units to tankmod, copies an image as the 4-frame strip and opens the mod page;
 * openUnits then taps 编辑单位 and follows into DanwbjActivity. The static helpers click, dialog,
 * answer and find, and the mod folder, are also used by ChuangjdwActivityTest.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** DanwbjActivity: the unit list of a mod (tankmod: tank, base with a 4-frame strip, air/jet). */
@RunWith(RobolectricTestRunner.class)
public class DanwbjActivityTest {
    /**
     * The tankmod folder under the fixture root, set by prepareMod.
     */
    static File mod;

    /** Prepared storage, the launcher, Tank Mod, then its 编辑单位 row. */
    static DanwbjActivity openUnits() throws Exception {
        return editUnits(prepareMod());
    }

    static DanwbjActivity editUnits(DanwActivity danw) {
        DanwActivityTest.tap(danw, "编辑单位");
        return AppFixture.follow(danw, DanwbjActivity.class);
    }

    /** Units tank, base (a 4-frame strip, total_frames ends [graphics]) and air/jet; returns the mod page. */
    static DanwActivity prepareMod() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        AppFixture.write("rustedWarfare/units/tankmod/base.ini",
                "[core]\nname:base\ndisplayText:Command Base\nisBuilding:true\n[graphics]\nimage:strip.png\ntotal_frames:4\n[attack]\ncanAttack:false\n");
        AppFixture.write("rustedWarfare/units/tankmod/air/jet.ini", "[core]\nname:jet\ndisplayText:Fighter Jet\nisBuilder:true\n");
        mod = new File(AppFixture.root(), "rustedWarfare/units/tankmod");
        // The image is copied from the project's assets by a relative path, so tests must run from
        // the module folder.
        Files.copy(new File("src/main/assets/icon.png").toPath(), new File(mod, "strip.png").toPath());
        return DanwActivityTest.openMod("Tank Mod");
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppFixture.idle();
    }

    static AlertDialog dialog() {
        // Cast from the latest dialog of any kind, so the newest dialog must be an AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Types text into the latest input dialog and confirms it. */
    static void answer(String text) {
        // Fills the first EditText found in the dialog's view tree, so dialogs with one input
        // field are expected.
        find(dialog().getWindow().getDecorView(), EditText.class).setText(text);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, returning the view itself if it matches, otherwise the first match among
        // its descendants, or null.
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loadsEveryUnitWithNamesAndShowsStatistics() throws Exception {
        DanwbjActivity units = openUnits();
        assertTrue(AppFixture.texts(units).containsAll(Arrays.asList("Command Base", "base", "Fighter Jet", "jet", "tank")));
        click(units, 2);
        String stats = shadowOf(dialog()).getMessage().toString();
        // base counts as a building, jet as a builder and tank falls under other.
        assertTrue(stats, stats.contains("单位总数：3") && stats.contains("建筑：1") && stats.contains("建造者：1") && stats.contains("其他：1"));
    }

    @Test
    public void firstFrameIsCachedWhenTotalFramesEndsTheGraphicsSection() throws Exception {
        DanwbjActivity units = openUnits();
        // The preview is cached as image/<mod name>/<mod name>_<unit>.png under the cache folder.
        assertTrue(new File(units.getCacheDir(), "image/Tank Mod/Tank Mod_base.png").exists());
    }

    @Test
    public void searchMatchesNameOrDisplayTextAndEmptyRestoresAll() throws Exception {
        DanwbjActivity units = openUnits();
        units.filterInput.setText("Jet");
        // Id 8 runs the search over filterInput; an empty filter restores all three units.
        click(units, 8);
        assertTrue(AppFixture.texts(units).contains("Fighter Jet"));
        assertFalse(AppFixture.texts(units).contains("Command Base"));
        units.filterInput.setText("");
        click(units, 8);
        assertEquals(3, units.entries.size());
        assertEquals(3, units.totalCount);
    }

    @Test
    public void reloadFindsNewUnitsAndClearsThePreviewCache() throws Exception {
        DanwbjActivity units = openUnits();
        AppFixture.write("rustedWarfare/units/tankmod/scout.ini", "[core]\nname:scout\n");
        File stale = new File(units.getCacheDir(), "image/Tank Mod/Tank Mod_old.png");
        assertTrue(stale.createNewFile());
        // Id 15 reloads from disk, picking up scout and deleting cached previews, including ones
        // for units that no longer exist.
        click(units, 15);
        assertTrue(AppFixture.texts(units).contains("scout"));
        assertEquals(4, units.entries.size());
        assertFalse(stale.exists());
    }

    @Test
    public void tappingAUnitOpensTheEditorOnItsIni() throws Exception {
        DanwbjActivity units = openUnits();
        ListView list = units.searchField.getListView();
        // Row 1 is base here, and the editor is opened on its ini through modCachePath.
        AppFixture.tapRow(list, 1);
        Intent next = shadowOf(units).getNextStartedActivity();
        assertEquals(DaimbjActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(mod, "base.ini").getPath(), QuanjblActivity.modCachePath);
        assertEquals(mod.getPath(), QuanjblActivity.themePath);
        // appLabels lists every unit name in the mod.
        assertTrue(Arrays.asList(QuanjblActivity.appLabels).containsAll(Arrays.asList("base", "jet", "tank")));
    }

    @Test
    public void longPressDeletesTheUnit() throws Exception {
        DanwbjActivity units = openUnits();
        ListView list = units.searchField.getListView();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        // Item 0 of the long-press dialog deletes the unit's ini and removes its row.
        shadowOf(dialog()).clickOnItem(0);
        AppFixture.idle();
        assertFalse(new File(mod, "tank.ini").exists());
        assertFalse(AppFixture.texts(units).contains("tank"));
    }

    @Test
    public void fileButtonOpensCreateUnitAndBackCloses() throws Exception {
        DanwbjActivity units = openUnits();
        click(units, 16);
        assertEquals(ChuangjdwActivity.class.getName(), shadowOf(units).getNextStartedActivity().getComponent().getClassName());
        units.onBackPressed();
        assertTrue(units.isFinishing());
    }

    @Test
    public void modFolderGoneMeanwhileSaysSo() throws Exception {
        DanwActivity danw = prepareMod();
        // Paths are deleted in reverse order so every file goes before its folder and each folder
        // is empty when removed.
        Files.walk(mod.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        assertTrue(AppFixture.texts(editUnits(danw)).contains("加载失败：模组目录不存在"));
    }
}
