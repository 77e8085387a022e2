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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** MeitglqActivity as the code editor opens it: the unit's path and its text (Chinese names) handed over. */
@RunWith(RobolectricTestRunner.class)
public class MeitglqActivityTest {
    static final String TEXT = "[core]\n名称:tank\n\n[graphics]\n单位图像:tank.png\n炮塔图像:NONE\n[attack]\n攻击音效:fire.ogg\n";

    static MeitglqActivity openMedia(String text) throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        QuanjblActivity.modCachePath = new File(AppFixture.root(), "rustedWarfare/units/tankmod/tank.ini").getPath();
        QuanjblActivity.pendingText = text;
        return AppFixture.start(MeitglqActivity.class);
    }

    /** Taps a media row, then an entry of its popup (0 选择文件, 1 移除此代码). */
    static void choose(MeitglqActivity media, int row, int entry) {
        AppFixture.tapRow(media.resultList.getListView(), row);
        ListView popup = DanwbjActivityTest.find(DanwbjActivityTest.dialog().getWindow().getDecorView(), ListView.class);
        AppFixture.tapRow(popup, entry);
    }

    @Test
    public void listsTheImageAndSoundLines() throws Exception {
        List<String> texts = AppFixture.texts(openMedia(TEXT));
        assertTrue(texts.toString(), texts.containsAll(List.of("单位图像", "tank.png", "炮塔图像", "NONE", "攻击音效", "fire.ogg")));
        assertFalse(texts.contains("名称"));
    }

    @Test
    public void pickedFileIsCopiedBesideTheUnitAndBecomesTheValue() throws Exception {
        MeitglqActivity media = openMedia(TEXT);
        File picked = AppFixture.write("Download/new.png", "png");
        choose(media, 0, 0);
        ShadowActivity.IntentForResult request = shadowOf(media).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(media).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppFixture.idle();
        assertEquals("png", StringUtil.readText(new File(AppFixture.root(), "rustedWarfare/units/tankmod/new.png").getPath()));
        assertTrue(AppFixture.texts(media).contains("new.png"));
        media.findViewById(1).performClick();
        assertTrue(QuanjblActivity.pendingText, QuanjblActivity.pendingText.contains("\n单位图像:new.png\n炮塔图像:NONE\n"));
        assertTrue(media.isFinishing());
    }

    @Test
    public void removedLineIsGoneFromTheTextHandedBack() throws Exception {
        MeitglqActivity media = openMedia(TEXT);
        choose(media, 2, 1);
        assertFalse(AppFixture.texts(media).contains("攻击音效"));
        media.onBackPressed();
        assertEquals(TEXT.replace("攻击音效:fire.ogg\n", ""), QuanjblActivity.pendingText);
        assertTrue(media.isFinishing());
    }

    @Test
    public void textWithoutMediaSaysSo() throws Exception {
        openMedia("[core]\n名称:tank\n");
        assertEquals("没有找到媒体代码", ShadowToast.getTextOfLatestToast());
    }
}
