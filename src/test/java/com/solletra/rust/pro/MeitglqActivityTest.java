/*
 * Tests the media screen opened from the code editor on tank.ini. openMedia rebuilds the tank mod
 * with DanwbjActivityTest's helpers and overwrites tank.ini with the given text. It then opens the
 * unit list and the editor, waits until the editor holds text and presses button 15. Before
 * following to the media screen it records the pendingText handed over. After the media screen
 * closes, tests compare the editor's text with that handed text, edited as expected.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** MeitglqActivity, from the code editor's media button on tank.ini (launcher → Tank Mod → 编辑单位 → tank). */
@RunWith(RobolectricTestRunner.class)
public class MeitglqActivityTest {
    /**
     * Holds an image, a turret image set to NONE and an attack sound, plus a name line that must
     * not be listed as media.
     */
    static final String INI = "[core]\nname:tank\n\n[graphics]\nimage:tank.png\nimage_turret:NONE\n\n[attack]\nsoundOnAttack:fire.ogg";
    DaimbjActivity editor;
    String handed;

    MeitglqActivity openMedia(String ini) throws Exception {
        DanwActivity danw = DanwbjActivityTest.prepareMod();
        AppFixture.write("rustedWarfare/units/tankmod/tank.ini", ini);
        DanwbjActivity units = DanwbjActivityTest.editUnits(danw);
        // Per the class comment, row 2 of the units list is the tank unit.
        AppFixture.tapRow(units.searchField.getListView(), 2);
        editor = AppFixture.follow(units, DaimbjActivity.class);
        DaimbActivityTest.waitFor(() -> !editor.codeEditor.getText().isEmpty());
        DanwbjActivityTest.click(editor, 15);
        // Read right after the button press, before the media screen can change the pending text.
        handed = QuanjblActivity.pendingText;
        return AppFixture.follow(editor, MeitglqActivity.class);
    }

    /** Taps a media row, then an entry of its popup (0 选择文件, 1 移除此代码). */
    static void choose(MeitglqActivity media, int row, int entry) {
        AppFixture.tapRow(media.resultList.getListView(), row);
        // The popup's list is found inside the latest dialog's decor view.
        ListView popup = DanwbjActivityTest.find(DanwbjActivityTest.dialog().getWindow().getDecorView(), ListView.class);
        AppFixture.tapRow(popup, entry);
    }

    @Test
    public void listsTheImageAndSoundLines() throws Exception {
        List<String> texts = AppFixture.texts(openMedia(INI));
        assertTrue(texts.toString(), texts.containsAll(List.of("单位图像", "tank.png", "炮塔图像", "攻击音效", "fire.ogg")));
        assertFalse(texts.contains("名称"));
    }

    @Test
    public void pickedFileIsCopiedBesideTheUnitAndBecomesTheValue() throws Exception {
        MeitglqActivity media = openMedia(INI);
        File picked = AppFixture.write("Download/new.png", "png");
        choose(media, 0, 0);
        // Choosing a file starts ACTION_GET_CONTENT for a result, and receiveResult feeds the
        // picked file's Uri back to the screen.
        ShadowActivity.IntentForResult request = shadowOf(media).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(media).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppFixture.idle();
        // The picked file is copied into the unit's mod folder under its own name, and the row
        // then shows that name.
        assertEquals("png", StringUtil.readText(new File(AppFixture.root(), "rustedWarfare/units/tankmod/new.png").getPath()));
        assertTrue(AppFixture.texts(media).contains("new.png"));
        media.findViewById(1).performClick();
        assertTrue(media.isFinishing());
        AppFixture.comeBack(editor);
        // Id 1 closes the screen and hands the text back; only the image value differs from what
        // the editor had sent.
        assertEquals(handed.replace("单位图像:tank.png", "单位图像:new.png"), editor.codeEditor.getText());
    }

    @Test
    public void removedLineIsGoneFromTheTextHandedBack() throws Exception {
        MeitglqActivity media = openMedia(INI);
        choose(media, 2, 1);
        assertFalse(AppFixture.texts(media).contains("攻击音效"));
        media.onBackPressed();
        assertTrue(media.isFinishing());
        AppFixture.comeBack(editor);
        // The removed line disappears together with the newline before it.
        assertEquals(handed.replace("\n攻击音效:fire.ogg", ""), editor.codeEditor.getText());
    }

    @Test
    public void textWithoutMediaSaysSo() throws Exception {
        openMedia("[core]\nname:tank\n");
        assertEquals("没有找到媒体代码", ShadowToast.getTextOfLatestToast());
    }
}
