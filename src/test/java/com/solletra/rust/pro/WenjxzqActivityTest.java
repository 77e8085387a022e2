/*
 * Drives the file chooser and its bookmark screen over the fixture storage. setUp points
 * StoragePaths at AppFixture.root() and resets the chooser's static start state. open builds and
 * resumes the activity and waits through settle until the list is visible. tap, popup and select
 * act on rows or the storage tab by title or index and settle again. row maps a title to its index
 * through the item strings. image and zip create the input files; zip is also used by
 * XiazqActivityTest.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The file chooser (WenjxzqActivity) and its bookmark screen (ShuqActivity). The chooser is opened by the mod page's
 * 管理文件 (start folder in QuanjblActivity.filesPath) and by 从文件管理器导入 (WenjxzqActivity.importMode):
 * the tests set that state and start it.
 */
@RunWith(RobolectricTestRunner.class)
public class WenjxzqActivityTest {
    /**
     * Absolute fixture root; bookmark entries and start paths are compared against it.
     */
    private String root;
    /**
     * The units folder under the fixture root, where mods are listed, copied and installed.
     */
    private String units;

    @Before
    public void setUp() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        root = AppFixture.root().getAbsolutePath();
        units = root + "/rustedWarfare/units";
        // Both storage roots point at the fixture, so bookmarks and tabs resolve inside it.
        StoragePaths.externalRoot = StoragePaths.root = root;
        // These statics outlive a single activity, so each test starts from the empty path and
        // browse mode and sets only what it needs.
        QuanjblActivity.filesPath = QuanjblActivity.tempPath = "";
        WenjxzqActivity.importMode = false;
    }

    @Test
    public void browsesFoldersWithThumbnailsAndGoesUp() throws Exception {
        AppFixture.write("rustedWarfare/units/tankmod/tank/turret.ini", "[core]\n");
        // Two large images with the same file name in different folders, used to check that
        // thumbnails are cached per file.
        image(units + "/tankmod/big.png");
        image(units + "/tankmod/tank/big.png");
        QuanjblActivity.filesPath = units + "/tankmod";
        WenjxzqActivity a = open().get();
        // tankmod already holds mod-info.txt and tank.ini from AppFixture.prepare, next to the
        // folder and image written here.
        assertTrue(AppFixture.texts(a).containsAll(List.of("返回上级", "tank", "big.png", "mod-info.txt", "tank.ini")));
        tap(a, "tank");
        assertTrue(AppFixture.texts(a).contains("turret.ini"));
        // each large image has its own thumbnail, though both are named big.png
        assertEquals(2, new File(a.getCacheDir(), "file_icon").list().length);
        // "tank" is also the start of "tankmod": going up still lands in tankmod
        tap(a, "返回上级");
        assertTrue(AppFixture.texts(a).contains("mod-info.txt"));
        // Back in the chooser goes up one folder instead of closing, landing in units where
        // plainmod is listed.
        a.onBackPressed();
        settle(a);
        assertTrue(AppFixture.texts(a).contains("plainmod"));
    }

    @Test
    public void storageTabJumpsToBookmarks() {
        // With an empty start path the chooser opens at the storage root, and it writes a default
        // 铁锈战争 bookmark in the 名称§…§路径§…§ format.
        WenjxzqActivity a = open().get();
        assertTrue(AppFixture.texts(a).contains("rustedWarfare"));
        assertTrue(StringUtil.readFile(a.getFilesDir() + "/bookmark.ini").contains("名称§铁锈战争§路径§" + root + "/rustedWarfare§"));
        // Tab 1 is expected to point at a folder that does not exist under the fixture root, so
        // only a toast results.
        select(a, 1);
        assertEquals("文件夹不存在", ShadowToast.getTextOfLatestToast());
        select(a, 2);
        assertTrue(AppFixture.texts(a).containsAll(List.of("units", "maps")));
    }

    @Test
    public void bookmarkedFolderIsOpenedFromTheBookmarkScreen() {
        QuanjblActivity.filesPath = units;
        ActivityController<WenjxzqActivity> chooser = open();
        WenjxzqActivity a = chooser.get();
        // Choice 3 of the long-press list adds a bookmark that takes the folder's name and
        // absolute path.
        popup(a, "tankmod", 3);
        assertTrue(StringUtil.readFile(a.getFilesDir() + "/bookmark.ini").contains("名称§tankmod§路径§" + units + "/tankmod§"));
        a.findViewById(R.id.按钮8).performClick();
        ShuqActivity s = AppFixture.follow(a, ShuqActivity.class);
        assertTrue(AppFixture.texts(s).containsAll(List.of("QQ文件", "铁锈战争", "tankmod")));
        // Row 2 is expected to be the new tankmod bookmark, since the chooser then shows tankmod's
        // mod-info.txt.
        AppFixture.tapRow(s.itemList.getListView(), 2);
        assertTrue(s.isFinishing());
        // Pausing and resuming the chooser reproduces the return from the bookmark screen, where
        // it opens the chosen folder.
        chooser.pause().resume();
        settle(a);
        assertTrue(AppFixture.texts(a).contains("mod-info.txt"));
    }

    @Test
    public void bookmarkScreenSaysWhenThereAreNone() {
        // With bookmark.ini present but empty, the bookmark screen shows 没有书签 instead of any
        // entries.
        StringUtil.writeFile(RuntimeEnvironment.getApplication().getFilesDir() + "/bookmark.ini", "");
        WenjxzqActivity a = open().get();
        a.findViewById(R.id.按钮8).performClick();
        ShuqActivity s = AppFixture.follow(a, ShuqActivity.class);
        assertTrue(AppFixture.texts(s).contains("没有书签"));
        s.onBackPressed();
        assertTrue(s.isFinishing());
    }

    @Test
    public void longPressCopiesMovesAndDeletes() throws Exception {
        AppFixture.write("rustedWarfare/units/tankmod/sub/deep.ini", "[core]\n");
        QuanjblActivity.filesPath = units;
        WenjxzqActivity a = open().get();
        // 按钮9 pastes whatever was last chosen with copy or move; with nothing chosen it only
        // toasts.
        View add = a.findViewById(R.id.按钮9);
        add.performClick();
        assertEquals("请先长按文件，选择复制或移动", ShadowToast.getTextOfLatestToast());
        // Copies tankmod (choice 0), enters plainmod and pastes it there.
        popup(a, "tankmod", 0);
        tap(a, "plainmod");
        add.performClick();
        settle(a);
        assertTrue(AppFixture.texts(a).contains("tankmod"));
        // nested folders keep their place in the copy
        assertTrue(new File(units, "plainmod/tankmod/sub/deep.ini").isFile());
        // Moves plainmod's unit.ini (choice 1) up into units, so after the paste the source file
        // is gone.
        popup(a, "unit.ini", 1);
        tap(a, "返回上级");
        add.performClick();
        settle(a);
        assertTrue(AppFixture.texts(a).contains("unit.ini"));
        assertFalse(new File(units, "plainmod/unit.ini").exists());
        tap(a, "plainmod");
        // Choice 2 deletes without any confirmation tap, removing the copied folder from disk and
        // from the list.
        popup(a, "tankmod", 2);
        settle(a);
        assertFalse(AppFixture.texts(a).contains("tankmod"));
        assertFalse(new File(units, "plainmod/tankmod").exists());
    }

    @Test
    public void importInstallsAPickedModPackage() throws Exception {
        // The package's top folder tanks2 names the installed mod, not the file name pack.rwmod.
        zip(new File(root, "Download/pack.rwmod"), "tanks2/mod-info.txt", "[mod]\ntitle: Tanks 2\n", "tanks2/units/a.ini", "[core]\n");
        WenjxzqActivity.importMode = true;
        QuanjblActivity.filesPath = root + "/Download";
        WenjxzqActivity a = open().get();
        tap(a, "pack.rwmod");
        // The import is awaited for up to 50 idle rounds, until the chooser finishes itself.
        for (int i = 0; i < 50 && !a.isFinishing(); i++) {
            AppFixture.idle();
        }
        assertTrue(a.isFinishing());
        assertEquals("导入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(units, "tanks2/mod-info.txt").isFile());
        assertTrue(new File(units, "tanks2/units/a.ini").isFile());
        // The temporary extraction folder named after the package is removed once the import is
        // done.
        assertFalse(new File(a.getCacheDir(), "mod/pack").exists());
    }

    private static ActivityController<WenjxzqActivity> open() {
        // setup() takes the activity through create, start and resume before the list is awaited.
        ActivityController<WenjxzqActivity> c = Robolectric.buildActivity(WenjxzqActivity.class).setup();
        settle(c.get());
        return c;
    }

    /** Waits until the list is loaded and shown. */
    private static void settle(WenjxzqActivity a) {
        AppFixture.idle();
        for (int i = 0; i < 50 && a.fileList.getView().getVisibility() != View.VISIBLE; i++) {
            AppFixture.idle();
        }
    }

    /**
     * Row titles are read from the 标题§…§ field of each item string. The first exact match wins,
     * and a missing title fails with all items listed.
     */
    private static int row(WenjxzqActivity a, String title) {
        for (int i = 0; i < a.items.size(); i++) {
            if (StringUtil.between(a.items.get(i), "标题§", "§").equals(title)) {
                return i;
            }
        }
        throw new AssertionError("no row " + title + " in " + a.items);
    }

    private static void tap(WenjxzqActivity a, String title) {
        AppFixture.tapRow(a.fileList.getListView(), row(a, title));
        settle(a);
    }

    /** Long-presses a row and picks an entry of the popup list (复制, 移动, 删除, 添加书签). */
    private static void popup(WenjxzqActivity a, String title, int choice) {
        ListView list = a.fileList.getListView();
        // The long-click listener is called directly with a null view and id 0, so it must rely
        // only on the position.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row(a, title), 0);
        AppFixture.idle();
        // The choice is tapped in the list of the dialog that the navigator shows for the long
        // press.
        AppFixture.tapRow(a.navigator.dialog.findViewById(R.id.弹窗列表框), choice);
    }

    private static void select(WenjxzqActivity a, int index) {
        a.storageTab.getSpinner().setSelection(index);
        settle(a);
    }

    private static void image(String path) throws Exception {
        // An all-black 600×600 PNG written with the desktop ImageIO, counted as large by the
        // thumbnail check above.
        ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "png", new File(path));
    }

    /**
     * Entries come as name and content pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException. Parent folders are created first, and no directory entries
     * are written.
     */
    static void zip(File file, String... entries) throws Exception {
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes("UTF-8"));
            }
        }
    }
}
