/*
 * Robolectric tests for ZhutActivity, reached from the settings page through ShezTest helpers that
 * write theme folders and read settings, toasts and shown text. A theme folder with Manifest.ini
 * is listed by the 名称 value it holds. A folder without one is listed with an error and only gives
 * a toast when tapped. Applying a theme stores its folder under 主题目录, and back on the main screen
 * a new XinzyActivity builds its menu from the theme's ui folder.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** 主题页：设置 → 设置主题。 */
@RunWith(RobolectricTestRunner.class)
public class ZhutTest {
    @Before
    public void setUp() throws Exception {
        // Only the app files are prepared here, and each test opens its screens through
        // openThemes.
        AppFixture.prepare(RuntimeEnvironment.getApplication());
    }

    static ZhutActivity openThemes() {
        ShezActivity shez = ShezTest.openSettings();
        ShezTest.click(shez, "设置主题");
        // follow picks up the activity that the settings tap started.
        return AppFixture.follow(shez, ZhutActivity.class);
    }

    @Test
    public void listsThemesAndAppliesOne() {
        StringUtil.writeFile(ShezTest.files("theme/blue/Manifest.ini").getPath(), "名称:蓝色\nui目录:ui/\n");
        // A theme folder without Manifest.ini, which shows up as the error row.
        ShezTest.files("theme/broken").mkdirs();
        ZhutActivity zhut = openThemes();
        ShezTest.shows(zhut, "主题(默认主题)", "蓝色", "清单文件(Manifest.ini)不存在。");
        ListView list = zhut.findViewById(5);
        // Row 1 is the folder without a manifest, listed after the valid theme.
        AppFixture.tapRow(list, 1);
        assertEquals("清单文件(Manifest.ini)不存在。", ShezTest.toast());
        AppFixture.tapRow(list, 0);
        assertEquals(ShezTest.files("theme/blue").getPath(), ShezTest.setting("主题目录"));
        assertEquals("主题(蓝色)", zhut.titleText.getText());
        // A long press opens a dialog whose message holds the manifest text.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AppFixture.idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("名称:蓝色"));
        zhut.onBackPressed();
        assertTrue(zhut.isFinishing());
    }

    @Test
    public void mainScreenComesBackInTheAppliedTheme() {
        StringUtil.writeFile(ShezTest.files("theme/blue/Manifest.ini").getPath(), "名称:蓝色\nui目录:ui/\n");
        StringUtil.writeFile(ShezTest.files("theme/blue/ui/game.png").getPath(), "png");
        ZhutActivity zhut = openThemes();
        AppFixture.tapRow(zhut.findViewById(5), 0);
        zhut.onBackPressed();
        AppFixture.comeBack(ShezTest.main);
        XinzyActivity main = XinzyActivity.instance;
        // After the return, XinzyActivity.instance is a new activity rather than the one ShezTest
        // opened, and it is not finishing.
        assertTrue(main != ShezTest.main && !main.isFinishing());
        assertTrue(main.menuItems.get(0).contains(ShezTest.files("theme/blue/ui/game.png").getPath()));
    }

    @Test
    public void emptyThemeFolderReloadsOnTap() {
        File theme = ShezTest.files("theme");
        File hidden = ShezTest.files("theme-away");
        // Hides the theme folder so the page opens with nothing to list. The rename back before
        // the tap shows that tapping the loading text loads the list again.
        assertTrue(theme.renameTo(hidden));
        ZhutActivity zhut = openThemes();
        assertEquals("没有主题，点击重载。", zhut.loadingText.getText());
        assertTrue(hidden.renameTo(theme));
        zhut.loadingText.getView().performClick();
        ShezTest.shows(zhut, "默认主题");
    }
}
