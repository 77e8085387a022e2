/*
 * Robolectric tests that prepare the app's files with AppFixture.prepare, start XinzyActivity, tap
 * its views by numeric id and check the outcome. An action is judged by the intent taken from
 * shadowOf(main).getNextStartedActivity, by the static fields of QuanjblActivity, by files on
 * disk, or by the text on screen. setUp starts a fresh activity for each test. The drawer is
 * reached as the second child of rootLayout's view, and tapMenu opens it through view 3 before it
 * taps a row of its list.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The main screen's jobs, driven as a user would from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class XinzyActivityTest {
    /**
     * Set anew in setUp, and the tests read its public fields such as modItems, rootLayout and
     * modsLoadingText directly.
     */
    private XinzyActivity main;

    @Before
    public void setUp() throws Exception {
        // prepare runs before start, so the activity's first load already sees the mod and map
        // folders that the tests look for, such as Tank Mod and plainmod.
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        main = AppFixture.start(XinzyActivity.class);
    }

    private ListView list(int id) {
        return (ListView) main.findViewById(id);
    }

    private View drawer() {
        // Index 1 takes the drawer panel as the second child of the root layout's view, and
        // tapMenu finds the drawer's list through it.
        return ((android.view.ViewGroup) main.rootLayout.getView()).getChildAt(1);
    }

    private void tapMenu(int row) {
        // The drawer list is tapped only after view 3 has opened the drawer, which the drawer test
        // shows by checking isDrawerOpen.
        AppFixture.tap(main.findViewById(3));
        AppFixture.tapRow((ListView) drawer().findViewById(2), row);
    }

    @Test
    public void mapsTabListsTheMapsWithTheirPaths() {
        AppFixture.tap(main.findViewById(6));
        assertEquals(View.VISIBLE, main.findViewById(10).getVisibility());
        assertEquals(View.GONE, main.findViewById(9).getVisibility());
        String shown = AppFixture.texts(main).toString();
        // The whole visible text is passed as the message, so a failure shows what was actually on
        // screen.
        assertTrue(shown, shown.contains("island") && shown.contains("desert"));
        assertTrue(shown, shown.contains(new File(AppFixture.root(), "rustedWarfare/maps/island.tmx").getPath()));
        AppFixture.tap(main.findViewById(5));
        assertEquals(View.VISIBLE, main.findViewById(9).getVisibility());
    }

    @Test
    public void tappingAModOpensItsPageWithTheModFolder() {
        ListView mods = list(21);
        // The order of the two mod rows is not fixed, so the row is picked by its label, and the
        // other mod sits at the other index.
        int row = main.modItems.get(0).contains("Tank Mod") ? 0 : 1;
        AppFixture.tapRow(mods, row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DanwActivity.class.getName(), next.getComponent().getClassName());
        // Tapping a mod stores its name, folder and root folder in static fields before
        // DanwActivity starts. For a mod directly under units, the folder and the root are the
        // same path.
        assertEquals("Tank Mod", QuanjblActivity.modName);
        assertEquals(new File(AppFixture.root(), "rustedWarfare/units/tankmod").getPath(), QuanjblActivity.modPath);
        assertEquals(QuanjblActivity.modPath, QuanjblActivity.modRootPath);
    }

    @Test
    public void unknownFileInUnitsIsRefused() throws Exception {
        AppFixture.write("rustedWarfare/units/notes.txt", "x");
        main.loadMods();
        int row = 0;
        // Steps through the rows until one carries the refusal text. If none does, get throws
        // IndexOutOfBoundsException and the test fails.
        while (!main.modItems.get(row).contains("无法识别此文件")) {
            row++;
        }
        AppFixture.tapRow(list(21), row);
        // A refused file starts nothing, so the queue of started intents is empty.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void plusButtonOpensAddScreen() {
        AppFixture.tap(main.findViewById(7));
        assertEquals(TianjmzActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerOpensAndItsEntriesOpenTheirScreens() {
        AppFixture.tap(main.findViewById(3));
        assertTrue(main.rootLayout.isDrawerOpen());
        // The first back press only closes the open drawer and must not finish the activity.
        main.onBackPressed();
        assertFalse(main.rootLayout.isDrawerOpen());
        assertFalse(main.isFinishing());
        // Each index matches a drawer row. null marks the rows expected to open the market page
        // for this package, and row 0 is checked below because it launches the game package.
        Class<?>[] pages = {null, DaimbActivity.class, GonggActivity.class, GonggActivity.class, null, TebwxActivity.class, BanbgxActivity.class};
        // getNextStartedActivity removes the intent it returns, so each row's check sees only the
        // intent from its own tap.
        for (int row = 1; row < pages.length; row++) {
            tapMenu(row);
            Intent next = shadowOf(main).getNextStartedActivity();
            if (pages[row] == null) {
                assertEquals("market://details?id=" + main.getPackageName(), next.getDataString());
            } else {
                assertEquals(pages[row].getName(), next.getComponent().getClassName());
            }
        }
        tapMenu(0);
        assertEquals(AppFixture.GAME, shadowOf(main).getNextStartedActivity().getPackage());
        AppFixture.tap(main.findViewById(3));
        // Settings and exit are found by their label rather than by their row.
        AppFixture.clickText(main, "设置");
        assertEquals(ShezActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppFixture.tap(main.findViewById(3));
        AppFixture.clickText(main, "退出");
        assertTrue(main.isFinishing());
    }

    @Test
    public void longPressDeletesAModAfterConfirming() {
        int row = main.modItems.get(0).contains("plainmod") ? 0 : 1;
        // The long-click listener is called directly with a null view, and the same row index is
        // passed as both position and id.
        list(21).getOnItemLongClickListener().onItemLongClick(list(21), null, row, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued main-looper work run before the folder and the list are checked.
        AppFixture.idle();
        assertFalse(new File(AppFixture.root(), "rustedWarfare/units/plainmod").exists());
        // There were two mods before and one after, which shows the list was reloaded as well as
        // the folder removed.
        assertEquals(1, main.modItems.size());
    }

    @Test
    public void withoutTheGameTheHintLeadsToGamePackageSetting() {
        // With the game package removed, loadMods shows the install hint, and tapping that hint
        // leads to ChengxlbActivity.
        shadowOf(main.getPackageManager()).deletePackage(AppFixture.GAME);
        main.loadMods();
        assertTrue(AppFixture.texts(main).toString().contains("请先安装Rusted Warfare"));
        AppFixture.tap(main.modsLoadingText.getView());
        assertEquals(ChengxlbActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningFromAChildReloadsTheLists() throws Exception {
        AppFixture.write("rustedWarfare/units/newmod/mod-info.txt", "title: New One\n");
        AppFixture.tap(main.findViewById(7));
        shadowOf(main).getNextStartedActivity();
        // The mod written before the child screen opened shows up only if the return to the
        // foreground reloads the lists.
        AppFixture.comeBack(main);
        assertTrue(AppFixture.texts(main).toString().contains("New One"));
    }
}
