/*
 * Exercises the mod-info editor reached from the mod page: its boxes are filled from the mod,
 * edits are saved on leaving, an untouched mod gets no mod-info.txt, and a confirmed delete
 * removes the file and closes the page.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** 编辑信息 (BianjxxActivity): main screen → mod page → 编辑信息. */
@RunWith(RobolectricTestRunner.class)
public class BianjxxActivityTest {
    /**
     * Kept so a test can bring the mod page back after the editor closes and check that it
     * reloaded.
     */
    private DanwActivity danw;

    @Before
    public void setUp() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
    }

    private BianjxxActivity open(String mod) {
        danw = DanwActivityTest.openMod(mod);
        DanwActivityTest.tap(danw, "编辑信息");
        return AppFixture.follow(danw, BianjxxActivity.class);
    }

    private static String box(BianjxxActivity page, int id) {
        return ((EditText) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheInfoAndSavesEditsWhenLeaving() throws Exception {
        // The file is rewritten first so the saved result can be compared with a known starting
        // text.
        AppFixture.write(DanwActivityTest.TANK + "mod-info.txt", "[mod]\ntitle: Tank Mod\nminVersion: 1.14\ndescription: Heavy\n");
        BianjxxActivity page = open("Tank Mod");
        assertEquals("Tank Mod", box(page, 6));
        assertEquals("Heavy", box(page, 9));
        assertEquals("units", box(page, 12));
        ((EditText) page.findViewById(6)).setText("Heavy Tank");
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // Saving keeps the existing lines in order, puts in the new title and adds the tags value
        // at the end, as the expected text shows.
        assertEquals("[mod]\ntitle: Heavy Tank\nminVersion: 1.14\ndescription: Heavy\ntags: units\n",
                DanwActivityTest.read(DanwActivityTest.TANK + "mod-info.txt"));
        AppFixture.comeBack(danw);
        assertTrue(AppFixture.texts(danw).contains("Heavy Tank"));
    }

    @Test
    public void leavingUnchangedWritesNothing() {
        // plainmod has no mod-info.txt, so this checks that leaving without edits does not create
        // one.
        BianjxxActivity page = open("plainmod");
        page.findViewById(1).performClick();
        assertTrue(page.isFinishing());
        assertFalse(new File(AppFixture.root(), "rustedWarfare/units/plainmod/mod-info.txt").exists());
    }

    @Test
    public void deleteAsksThenRemovesModInfo() {
        BianjxxActivity page = open("Tank Mod");
        page.findViewById(15).performClick();
        DanwActivityTest.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(AppFixture.root(), DanwActivityTest.TANK + "mod-info.txt").exists());
        assertTrue(page.isFinishing());
    }
}
