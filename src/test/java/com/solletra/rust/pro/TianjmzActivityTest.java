/*
 * Covers the add-mod screen opened by view 7 on the main screen, and the create-mod screen reached
 * from its first row. setUp starts the main screen and clicks that button. tap follows the started
 * TianjmzActivity and taps a row. Each test then follows further screens and checks files, static
 * state or the main screen list.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** 添加模组 (TianjmzActivity) and 创建模组 (ChuangjmzActivity), from the main screen's + button. */
@RunWith(RobolectricTestRunner.class)
public class TianjmzActivityTest {
    /**
     * Kept so tests can follow screens it starts and bring it back with comeBack after a child
     * closes.
     */
    private XinzyActivity main;

    @Before
    public void setUp() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        main = AppFixture.start(XinzyActivity.class);
        // Only starts the add screen; the tests pick it up with AppFixture.follow inside tap.
        main.findViewById(7).performClick();
    }

    /**
     * Row 0 leads to creating a mod and row 1 to importing, as the tests below use them.
     */
    private TianjmzActivity tap(int row) {
        TianjmzActivity add = AppFixture.follow(main, TianjmzActivity.class);
        AppFixture.tapRow((ListView) add.modList.getView(), row);
        return add;
    }

    @Test
    public void newModIsCreatedAndListedOnTheMainScreen() {
        TianjmzActivity add = tap(0);
        // The add screen closes itself as soon as it has started the create screen.
        assertTrue(add.isFinishing());
        ChuangjmzActivity create = AppFixture.follow(add, ChuangjmzActivity.class);
        // View 14 is the confirm button; with an empty name it only toasts and nothing is created.
        create.findViewById(14).performClick();
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        create.nameInput.setText("newmod");
        create.descriptionInput.setText("made here");
        create.findViewById(14).performClick();
        assertTrue(create.isFinishing());
        // The mod folder takes the typed name, and mod-info.txt gets title, description and a
        // fixed "tags: units" line, each followed by a newline.
        assertEquals("[mod]\ntitle: newmod\ndescription: made here\ntags: units\n",
                DanwActivityTest.read("rustedWarfare/units/newmod/mod-info.txt"));
        // Resuming the main screen makes it reload, so the new mod appears in its list.
        AppFixture.comeBack(main);
        assertTrue(AppFixture.texts(main).contains("newmod"));
    }

    @Test
    public void importOpensTheFileChooserAtItsRoot() {
        // A non-empty start path is set first, so the assert can show that choosing import resets
        // it to "".
        QuanjblActivity.filesPath = "/somewhere";
        TianjmzActivity add = tap(1);
        assertEquals(WenjxzqActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", QuanjblActivity.filesPath);
        assertTrue(WenjxzqActivity.importMode);
    }

    @Test
    public void backClosesBothScreensWithoutCreating() {
        // Leaving the create screen with back writes no folder, even after a name has been typed.
        ChuangjmzActivity create = AppFixture.follow(tap(0), ChuangjmzActivity.class);
        create.nameInput.setText("unsaved");
        create.onBackPressed();
        assertTrue(create.isFinishing());
        assertFalse(new File(AppFixture.root(), "rustedWarfare/units/unsaved").exists());
        // The add screen is opened again, because the one from tap(0) has already finished itself.
        main.findViewById(7).performClick();
        TianjmzActivity add = AppFixture.follow(main, TianjmzActivity.class);
        add.onBackPressed();
        assertTrue(add.isFinishing());
    }
}
