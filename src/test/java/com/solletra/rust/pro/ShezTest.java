/*
 * Tests the settings screen and supplies the view-search and navigation helpers built on it. Each
 * test resets storage with AppFixture.prepare. openSettings then starts the main screen, opens its
 * drawer and follows the 设置 row to ShezActivity. After that, first and find locate views by
 * predicate or exact text, click and back drive the screens, and shows and toast check what the
 * user sees. The static field main keeps the last main screen that openSettings started.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** 设置页：从主界面侧滑菜单的“设置”进入。其余测试类也用这里的帮助方法。 */
@RunWith(RobolectricTestRunner.class)
public class ShezTest {
    /**
     * Written by every openSettings call, so it always refers to the main screen behind the most
     * recently opened settings page.
     */
    static XinzyActivity main;

    @Before
    public void setUp() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
    }

    /**
     * Resolves a path relative to the application's internal files directory, where the sync
     * copies templates, resources and data.
     */
    static File files(String path) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), path);
    }

    static String setting(String key) {
        return StringUtil.getSetting(key);
    }

    /**
     * Depth-first, pre-order search that returns the first view in child order passing the test,
     * or null. The loop condition re-checks the view itself, so a matching parent is returned
     * before its children are visited, and a leaf is tested once and returned or rejected. For
     * example, a ViewGroup whose second child matches returns that child after the first child's
     * subtree has been searched in full.
     */
    static View first(View view, Predicate<View> test) {
        for (int i = 0; !test.test(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return test.test(view) ? view : null;
    }

    /** 第一个显示 text 的控件。 */
    static View find(View view, String text) {
        // The comparison is on the whole text, so "设置" does not match "设置页"; with no match the
        // result is null and click fails with a NullPointerException.
        return first(view, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    static void click(Activity activity, String text) {
        // Searches the activity's whole decor view, so dialogs and drawers attached to the window
        // are included.
        find(activity.getWindow().getDecorView(), text).performClick();
        AppFixture.idle();
    }

    /** 回到 activity（子页面关闭后它重新 resume）。 */
    static void back(Activity activity) {
        // Pausing then resuming reproduces what the activity goes through when a screen on top of
        // it closes, so any refresh done in onResume runs.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        AppFixture.idle();
    }

    static ShezActivity openSettings() {
        main = AppFixture.start(XinzyActivity.class);
        main.rootLayout.openDrawer(Gravity.LEFT);
        ((View) find(main.getWindow().getDecorView(), "设置").getParent()).performClick();
        return AppFixture.follow(main, ShezActivity.class);
    }

    /** 侧滑菜单第 row 行所开的页面。 */
    static <T extends Activity> T drawerRow(XinzyActivity main, int row, Class<T> type) {
        main.rootLayout.openDrawer(Gravity.LEFT);
        // The drawer list is chosen by its adapter being main.menuAdapter, so other ListViews in
        // the window are never tapped by mistake.
        AppFixture.tapRow((ListView) first(main.getWindow().getDecorView(), v -> v instanceof ListView && ((ListView) v).getAdapter() == main.menuAdapter), row);
        return AppFixture.follow(main, type);
    }

    static void shows(Activity activity, String... texts) {
        List<String> shown = AppFixture.texts(activity);
        // containsAll ignores order and repeats; the failure message is every text on screen, to
        // show what was there instead.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }

    static String toast() {
        // Only the most recent toast is visible here, so a check must follow the action that
        // raised it before another toast appears.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void opensWithCurrentState() {
        ShezActivity shez = openSettings();
        // These are the labels right after AppFixture.prepare: zero delay, the official database,
        // the fixture's game package, and neither sync info nor cache.
        shows(shez, "翻译延迟:0ms(点击编辑)", "当前使用:官方数据库", "当前游戏包:" + AppFixture.GAME, "官方游戏包", "没有信息,点击同步。", "没有缓存数据。");
        // 第一次打开：最新版本 1.15 排在最前且只出现一次，并保存为 数据库版本
        Spinner versions = shez.findViewById(32);
        assertEquals(3, versions.getCount());
        assertEquals("1.15", versions.getItemAtPosition(0));
        // The saved value drops the dot, so "1.15" is stored as "115".
        assertEquals("115", setting("数据库版本"));
    }

    @Test
    public void leavingSavesChoicesAndDelay() {
        // Spinner position 2 is expected to save version "114", and position 1 of spinner 23 to
        // save the interface "百度".
        ShezActivity shez = openSettings();
        ((Spinner) shez.findViewById(32)).setSelection(2);
        ((Spinner) shez.findViewById(23)).setSelection(1);
        // The first click on the delay label shows the edit field, and the second click hides it
        // and applies the typed value.
        shez.translateDelayLabel.getView().performClick();
        EditText delay = shez.findViewById(26);
        assertTrue(delay.isShown());
        delay.setText("50");
        shez.translateDelayLabel.getView().performClick();
        assertFalse(delay.isShown());
        // The typed 50 comes back as 200 in the label and in the saved setting, so a value this
        // small is not kept as typed.
        assertEquals("翻译延迟:200ms(点击编辑)", shez.translateDelayLabel.getText());
        // The saved values are only checked after back has finished the screen.
        shez.onBackPressed();
        assertTrue(shez.isFinishing());
        assertEquals("114", setting("数据库版本"));
        assertEquals("百度", setting("翻译接口"));
        assertEquals("200", setting("翻译延迟"));
    }

    @Test
    public void switchesSaveTheirSettings() {
        ShezActivity shez = openSettings();
        // Pairs of visible label and setting key: clicking labels[i] must toast "已开启" plus that
        // label and store "true" under labels[i + 1]; the Beta switch uses one name for both.
        String[] labels = {"语法高亮", "启用高亮", "复制联机指令", "复制联机命令", "参与Beta计划", "参与Beta计划"};
        for (int i = 0; i < labels.length; i += 2) {
            click(shez, labels[i]);
            assertEquals("已开启" + labels[i], toast());
            assertEquals("true", setting(labels[i + 1]));
        }
        // 没有悬浮窗权限：先去申请，开关退回关闭
        click(shez, "代码悬浮窗");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(shez).getNextStartedActivity().getAction());
        assertFalse(((CompoundButton) shez.floatingSwitch.getView()).isChecked());
        assertFalse(StringUtil.getBoolean("启用悬浮窗"));
        // Once Robolectric reports the overlay permission as granted, the same switch stores its
        // setting instead of asking again.
        ShadowSettings.setCanDrawOverlays(true);
        click(shez, "代码悬浮窗");
        assertEquals("true", setting("启用悬浮窗"));
    }

    /** 游戏包：一个单位、一张共用贴图和中文单位名。 */
    static void writeGameApk() throws Exception {
        // Gives the installed game package version code 115 and the label "Rusted Warfare". The
        // sync test expects these to be combined into the template folder name "Rusted
        // Warfare_1.15".
        PackageInfo game = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(AppFixture.GAME);
        game.setLongVersionCode(115);
        game.applicationInfo.nonLocalizedLabel = "Rusted Warfare";
        // Written into AppFixture.root(); the bytes "png" stand in for image content, since only
        // the copy is checked, not the decoding.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(AppFixture.root(), "game.apk")))) {
            // Each row is a zip entry path followed by its text content: one unit, one file under
            // units/shared, and a translation that maps units.tank.name to 坦克.
            String[][] entries = {{"assets/units/tank/tank.ini", "[core]\nname:tank\nprice:100\n"},
                    {"assets/units/shared/smoke.png", "png"},
                    {"assets/translations/strings_zh.properties", "units.tank.name=坦克\n"}};
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    @Test
    public void syncCopiesFromTheGameAndClearCacheEmptiesTheCache() throws Exception {
        // Traced through the asserts: the translated name 坦克 names the template file, smoke.png
        // lands in resource/shared, the unit's core name "tank" is written to data/internal.ini,
        // and version code 115 is saved as 内置模板版本.
        writeGameApk();
        ShezActivity shez = openSettings();
        shez.syncInfoLabel.getView().performClick();
        AppFixture.idle();
        assertEquals("同步完成", toast());
        assertTrue(files("template/Rusted Warfare_1.15/坦克.template").isFile());
        assertTrue(files("resource/shared/smoke.png").isFile());
        assertEquals("tank", StringUtil.readFile(files("data/internal.ini").getPath()));
        assertEquals("115", setting("内置模板版本"));
        assertEquals("已同步1.15,点击重新同步。", shez.syncInfoLabel.getText());
        // 解压的游戏包留在缓存里，清理缓存后没有了
        assertTrue(AppFixture.texts(shez).toString().contains("·解压缓存:"));
        click(shez, "清理缓存");
        assertEquals(0, shez.getCacheDir().list().length);
        shows(shez, "没有缓存数据。");
        // With nothing left to clear, the clear-cache view 36 is disabled.
        assertFalse(shez.findViewById(36).isEnabled());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPhoneScreenScrollsTheCardToClearCache() throws Exception {
        // Fills three cache subfolders so the card has entries and its clear button is pushed down
        // on the phone-sized screen from the qualifiers.
        for (String dir : new String[]{"app_icon", "image", "decompression"}) {
            StringUtil.writeFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), dir + "/a.png").getPath(), "png");
        }
        ShezActivity shez = openSettings();
        View clear = shez.findViewById(36);
        // Scrolls view 2 so the bottom of the clear button is reached before the tap, because the
        // button sits below the visible height on this screen size.
        shez.findViewById(2).scrollTo(0, clear.getBottom());
        AppFixture.tap(clear);
        assertEquals(0, shez.getCacheDir().list().length);
    }

    @Test
    public void missingGameLineOpensTheDownloadPage() {
        // Points the game package setting at a package that is not installed, so the screen takes
        // its missing-game paths.
        StringUtil.save("游戏包名", "org.example.missing");
        ShezActivity shez = openSettings();
        shows(shez, "当前游戏包:未安装");
        shez.syncInfoLabel.getView().performClick();
        assertEquals("请安装Rusted Warfare。", toast());
        shez.officialPackageLabel.getView().performClick();
        Intent page = shadowOf(shez).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The store page is opened with a plain VIEW intent whose data ends with the fixture
        // game's id, not the missing package saved above.
        assertTrue(page.getDataString().endsWith("id=" + AppFixture.GAME));
    }
}
