/*
 * Tests the integrity check on mods written under rustedWarfare/units. check sets the mod folder
 * to the mod root and starts the screen. It then idles until the root layout or the spinner is
 * hidden, for at most until's 25 rounds. The results list shows the ini name and then the message
 * for each problem found.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** 检查完整性 (Jiancwzx) on a prepared mod folder; themePath is the mod root, as the mod page sets it. */
@RunWith(RobolectricTestRunner.class)
public class JiancwzxActivityTest {

    private JiancwzxActivity check(String mod) {
        QuanjblActivity.setModFolder(new File(AppFixture.root(), "rustedWarfare/units/" + mod).getPath());
        JiancwzxActivity a = AppFixture.start(JiancwzxActivity.class);
        QuandwmbActivityTest.until(() -> !a.rootLayout.getView().isShown() || !a.spinner.getView().isShown());
        return a;
    }

    @Test
    public void listsEachMissingFileOnceAndATapOpensTheIniInTheEditor() throws Exception {
        // the skipped file sorts first: its dont_load must not end the scan of its folder
        AppFixture.write("rustedWarfare/units/checkmod/u/0skip.ini", "[core]\ndont_load: true\n[graphics]\nimage: skipped.png\n");
        // a.png and t.png do not exist; the ROOT: path resolves from the mod root to img/b.png,
        // which is written below, so it is not reported.
        File ini = AppFixture.write("rustedWarfare/units/checkmod/u/a.ini", "[graphics]\nimage: a.png\nimage_turret: t.png\n"
                + "image: ROOT:/img/b.png\n[core]\nsoundOnDeath: x.ogg, y.ogg\n");
        AppFixture.write("rustedWarfare/units/checkmod/img/b.png", "png");
        JiancwzxActivity a = check("checkmod");
        String u = ini.getParent();
        // Missing images are reported with paths resolved against the ini's folder, while the
        // sound value is kept raw with its leading space; nothing from 0skip.ini appears.
        assertEquals(Arrays.asList("a", "主体图像 " + u + "/a.png 不存在。", "a", "炮塔图像 " + u + "/t.png 不存在。",
                "a", "死亡音效  x.ogg, y.ogg 不存在。"), AppFixture.texts(a.resultList.getListView()));
        // Row 1 is the first message, and tapping it opens the code editor with modCachePath set
        // to the ini.
        AppFixture.tapRow(a.resultList.getListView(), 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DaimbjActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ini.getPath(), QuanjblActivity.modCachePath);
    }

    @Test
    public void aCompleteModSaysSoAndBackCloses() throws Exception {
        // NONE for the turret image is not checked as a file, and a.png exists, so nothing is
        // reported.
        AppFixture.write("rustedWarfare/units/goodmod/a.ini", "[graphics]\nimage: a.png\nimage_turret: NONE\n");
        AppFixture.write("rustedWarfare/units/goodmod/a.png", "png");
        JiancwzxActivity a = check("goodmod");
        List<String> texts = AppFixture.texts(a);
        assertTrue(texts.toString(), texts.contains("检查完成，没有发现问题。"));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
