/*
 * Drives the translation screens under Robolectric against a small mod that setUp writes to disk
 * before each test. The mod has a unit ini with an English and a Chinese display text, a template
 * with a Russian name and a mod-info file. Tests start the language screen, often through
 * openChinese, and then follow each intent a screen fires with open. open builds the next activity
 * from that intent and returns its controller, so a test can pause and resume the list screen
 * after an edit. Most assertions read the ini and template back from disk, so they check what the
 * screens wrote as well as what they show. QuanjblActivity's static fields carry the mod folder
 * and data path between screens, so they are set before any activity starts.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Translation of a mod: language manager (Fanyyy) → translation list (Fany2) → edit (Baocfy) / machine pass (Fany).
 * The services' addresses are hidden, so their requests fail and the screens take their failure paths.
 */
@RunWith(RobolectricTestRunner.class)
public class FanyyyActivityTest {
    /**
     * Reassigned for every test; saveRewritesOnlyEachRowsOwnLine overwrites ini with different
     * text before it opens any screen.
     */
    private File ini, template;

    /** A mod with Chinese already added (as the mod page leaves the state before opening the language manager). */
    @Before
    public void setUp() throws Exception {
        // Only displayText has a zh copy; displayDescription and text have none, and text is the
        // last line with no trailing newline, which listsLanguagesAndAddsOne uses to check the
        // copy appended at the very end of the file.
        ini = AppFixture.write("rustedWarfare/units/transmod/units/tank.ini",
                "[core]\nname:tank\ndisplayText: Tank\ndisplayText_zh: 坦克\ndisplayDescription: Heavy tank\ntext: Hello");
        template = AppFixture.write("rustedWarfare/units/transmod/all.template", "[core]\ndisplayName: Base\ndisplayName_ru: База\n");
        AppFixture.write("rustedWarfare/units/transmod/mod-info.txt", "[mod]\ntitle: Trans\n");
        // The mod root is two levels above tank.ini: its parent is units and that folder's parent
        // is transmod.
        QuanjblActivity.setModFolder(ini.getParentFile().getParent());
        QuanjblActivity.dataPath = "transmod";
    }

    private static String read(File file) {
        return StringUtil.readText(file.getPath());
    }

    /**
     * Clicks the view with that numeric id, then runs queued work so the caller sees what the
     * click handler did.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppFixture.idle();
    }

    /** Starts the screen `from` asked for and keeps its controller, so the test can come back to it later. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Takes the intent the previous screen fired and checks its target class first, so a wrong
        // navigation fails here with both class names.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The intent is passed to buildActivity so its extras reach the new screen, and setup()
        // drives it through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        AppFixture.idle();
        return controller;
    }

    /**
     * Row 0 of the installed list is Chinese, the only language that setUp adds to the ini.
     */
    private static ActivityController<Fany2Activity> openChinese() {
        FanyyyActivity languages = AppFixture.start(FanyyyActivity.class);
        AppFixture.tapRow(languages.installedList.getListView(), 0);
        return open(languages, Fany2Activity.class);
    }

    @Test
    public void listsLanguagesAndAddsOne() {
        FanyyyActivity languages = AppFixture.start(FanyyyActivity.class);
        List<String> texts = AppFixture.texts(languages);
        // Russian appears only in the template, and the installed tab still does not list it.
        assertTrue(texts.toString(), texts.contains("中文") && !texts.contains("俄语"));
        languages.uninstalledTab.getView().performClick();
        texts = AppFixture.texts(languages);
        assertTrue(texts.toString(), texts.contains("俄语") && texts.contains("西班牙语") && !texts.contains("中文"));

        // The toast and the ini contents below show that this first uninstalled row is Russian.
        AppFixture.tapRow(languages.uninstalledList.getListView(), 0);
        // every text line gets a Russian copy, the last line of the file too; the one already in the template stays single
        assertTrue(read(ini), read(ini).contains("displayText: Tank\ndisplayText_ru: Tank\n")
                && read(ini).endsWith("text: Hello\ntext_ru: Hello"));
        // split with limit -1 keeps trailing empty pieces, so pieces minus one is the exact number
        // of occurrences; 1 means the template's existing Russian line was not duplicated.
        assertEquals(read(template), 1, read(template).split("displayName_ru:", -1).length - 1);
        assertEquals("已添加语言 ru", ShadowToast.getTextOfLatestToast());
        languages.installedTab.getView().performClick();
        assertTrue(AppFixture.texts(languages).contains("俄语"));
    }

    @Test
    public void removesLanguageAfterConfirmingThenBackCloses() {
        FanyyyActivity languages = AppFixture.start(FanyyyActivity.class);
        ListView installed = languages.installedList.getListView();
        // The listener is called directly with a null view and position 0, the Chinese row.
        installed.getOnItemLongClickListener().onItemLongClick(installed, null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("要从模组中删除语言 zh 的所有翻译嘛？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.idle();
        assertFalse(read(ini), read(ini).contains("_zh:"));
        assertFalse(AppFixture.texts(languages).contains("中文"));
        languages.uninstalledTab.getView().performClick();
        assertTrue(AppFixture.texts(languages).contains("中文"));
        // Back on the language screen finishes it.
        languages.onBackPressed();
        assertTrue(languages.isFinishing());
    }

    @Test
    public void editsRowSavesIntoModAndReloads() {
        ActivityController<Fany2Activity> list = openChinese();
        Fany2Activity fany2 = list.get();
        // Opening the Chinese row leaves its language code in QuanjblActivity.resultText.
        assertEquals("zh", QuanjblActivity.resultText);
        List<String> texts = AppFixture.texts(fany2);
        // Each row shows the zh value as the original and the file path relative to the mod root,
        // so the English value never appears as an original.
        assertTrue(texts.toString(), texts.contains("原文：坦克") && texts.contains("/units/tank.ini") && !texts.contains("原文：Tank"));

        // progressBar holds the list of translation rows, and row 0 is displayText.
        AppFixture.tapRow(fany2.progressBar.getListView(), 0);
        BaocfyActivity edit = open(fany2, BaocfyActivity.class).get();
        assertEquals("坦克", edit.translationInput.getText());
        edit.translationInput.setText("重型坦克");
        // Id 2 on the edit screen stores the input and closes the screen, as isFinishing confirms.
        click(edit, 2);
        assertTrue(edit.isFinishing());
        // Pausing and resuming the list screen makes it reload, which is how the edited
        // translation appears in its row.
        list.pause().resume();
        assertTrue(AppFixture.texts(fany2).contains("译文：重型坦克"));

        // Id 6 writes the translations into the mod; the written line has no space after the
        // colon, unlike the original text.
        click(fany2, 6);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(read(ini), read(ini).contains("\ndisplayText_zh:重型坦克\n"));
        click(fany2, 7);
        // Runs work posted with a delay of up to 100 ms, so the reload finishes before the check
        // below.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppFixture.idle();
        assertTrue(AppFixture.texts(fany2).contains("原文：重型坦克"));
        fany2.onBackPressed();
        assertTrue(fany2.isFinishing());
    }

    @Test
    public void saveRewritesOnlyEachRowsOwnLine() throws Exception {
        // Both sections use the key text_zh, and one value starts with the other; saving the first
        // row must change only its own line. The expected text also shows the untouched line
        // rewritten as key:value without a space.
        ini = AppFixture.write("rustedWarfare/units/transmod/units/tank.ini", "[core]\ntext_zh: Upgrade\n[action_1]\ntext_zh: Upgrade armor\n");
        ActivityController<Fany2Activity> list = openChinese();
        AppFixture.tapRow(list.get().progressBar.getListView(), 0);
        BaocfyActivity edit = open(list.get(), BaocfyActivity.class).get();
        edit.translationInput.setText("升级");
        click(edit, 2);
        list.pause().resume();
        click(list.get(), 6);
        assertEquals("[core]\ntext_zh:升级\n[action_1]\ntext_zh:Upgrade armor\n", read(ini));
    }

    @Test
    public void editScreenShowsFailedServicesFillsFromOriginalAndOpensLink() {
        ActivityController<Fany2Activity> list = openChinese();
        AppFixture.tapRow(list.get().progressBar.getListView(), 0);
        BaocfyActivity edit = open(list.get(), BaocfyActivity.class).get();
        List<String> texts = AppFixture.texts(edit);
        // Each of the three services reports failure, and tapping the Baidu status opens no
        // dialog.
        assertTrue(texts.toString(), texts.contains("[百度]翻译失败。") && texts.contains("[有道]翻译失败。") && texts.contains("[微软]翻译失败。"));
        edit.baiduStatus.getView().performClick();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // With the input cleared, tapping the original offers to copy it into the input box.
        edit.translationInput.setText("");
        edit.originalEditor.getView().performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("要在编辑框内填入 坦克 嘛？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.idle();
        assertEquals("坦克", edit.translationInput.getText());

        // Id 9 starts a web search whose query is the original text.
        click(edit, 9);
        Intent page = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, page.getAction());
        assertEquals("坦克", page.getStringExtra(SearchManager.QUERY));
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void machinePassFailsAndReportsUnknownServiceStopsBackCancels() {
        ActivityController<Fany2Activity> list = openChinese();
        Fany2Activity fany2 = list.get();
        android.content.SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
        // the service and delay settings are kept under hidden keys, read here as ""
        settings.edit().putString("", "").commit();
        click(fany2, 2);
        FanyActivity pass = open(fany2, FanyActivity.class).get();
        // The first pass finishes at once and reports 0 of 1 rows translated.
        assertTrue(pass.isFinishing() && ShadowToast.showedToast("翻译失败。"));
        assertEquals("机翻结束，已翻译 0/1 行", ShadowToast.getTextOfLatestToast());
        // The row file at fany2.iniPath still holds the row's entry with its original text.
        assertTrue(read(new File(fany2.iniPath)).contains("§译文§坦克§"));

        // With this stored value the pass closes with the unknown-service toast.
        settings.edit().putString("", "x").commit();
        click(fany2, 2);
        assertTrue(open(fany2, FanyActivity.class).get().isFinishing());
        assertEquals("未知的翻译接口，请在设置中重新选择。", ShadowToast.getTextOfLatestToast());

        // With the key removed the pass stays open and waits, and back cancels it.
        settings.edit().remove("").commit();
        click(fany2, 2);
        FanyActivity waiting = open(fany2, FanyActivity.class).get();
        assertFalse(waiting.isFinishing());
        waiting.onBackPressed();
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void rootThatIsAFileShowsItsMessage() {
        // The mod folder is set to the ini file itself, so Fany2Activity refuses to work and shows
        // the file-not-supported toast; resultText and dataPath are set here because openChinese
        // is not used.
        QuanjblActivity.setModFolder(ini.getPath());
        QuanjblActivity.resultText = "zh";
        QuanjblActivity.dataPath = "afile";
        AppFixture.start(Fany2Activity.class);
        assertEquals("不支持对文件进行操作", ShadowToast.getTextOfLatestToast());
    }
}
