/*
 * Covers the installed-app list from both ways in: the main screen's install prompt and the
 * settings item. Picking a row saves its package as 游戏包名 and closes the list, and the screen
 * underneath refreshes when it comes back.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** 程序列表：主界面“请先安装…请点击这里设置”提示，或 设置 → 设置游戏。 */
@RunWith(RobolectricTestRunner.class)
public class ChengxlbTest {
    /**
     * Returns the list position whose entry holds the package between 包名§ and §, or -1 when no
     * entry does.
     */
    static int row(ChengxlbActivity page, String packageName) {
        for (int i = 0; i < page.dataList.size(); i++) {
            if (page.dataList.get(i).contains("包名§" + packageName + "§")) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void choosingTheGameListsItsMods() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        // A package that is not installed makes the main screen show the install prompt.
        StringUtil.save("游戏包名", "org.example.missing");
        XinzyActivity main = AppFixture.start(XinzyActivity.class);
        ShezTest.click(main, "请先安装Rusted Warfare\n如果您使用了第三方游戏包，请点击这里设置。");
        ChengxlbActivity page = AppFixture.follow(main, ChengxlbActivity.class);
        ShezTest.shows(page, AppFixture.GAME + " 1.15");
        // The game's icon is expected in the cache under app_icon, named by its package.
        assertTrue(new File(page.getCacheDir(), "app_icon/" + AppFixture.GAME + ".png").isFile());
        ListView list = page.findViewById(5);
        AppFixture.tapRow(list, row(page, AppFixture.GAME));
        assertEquals(AppFixture.GAME, ShezTest.setting("游戏包名"));
        assertTrue(page.isFinishing());
        ShezTest.back(main);
        ShezTest.shows(main, "Tank Mod");
    }

    @Test
    public void settingsReloadTheGameLineOnReturn() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        ShezActivity shez = ShezTest.openSettings();
        ShezTest.click(shez, "设置游戏");
        ChengxlbActivity page = AppFixture.follow(shez, ChengxlbActivity.class);
        // Choosing the app's own package, which is not the game, makes settings show the
        // third-party warning.
        AppFixture.tapRow((ListView) page.findViewById(5), row(page, page.getPackageName()));
        ShezTest.back(shez);
        ShezTest.shows(shez, "第三方游戏包，助手无法确保其安全性。点击这里下载官方游戏包。");
    }
}
