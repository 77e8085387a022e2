/*
 * Opens two pages from the drawer through ShezTest.drawerRow and checks their content and how they
 * close.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** 侧滑菜单的特别鸣谢（第 5 行）和版本更新（第 6 行）页。 */
@RunWith(RobolectricTestRunner.class)
public class TebwxTest {
    @Test
    public void thanksRowShowsContributors() throws Exception {
        // Each test prepares storage itself, because this class has no @Before method.
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        TebwxActivity page = ShezTest.drawerRow(AppFixture.start(XinzyActivity.class), 5, TebwxActivity.class);
        // The thanks page lists a contributor's name, role and contact text.
        ShezTest.shows(page, "示例用户", "收集反馈大量bug并提供建议,参与版本测试。", "QQ:12345678");
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void versionRowShowsWaitingViewAndBackCloses() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        BanbgxActivity page = ShezTest.drawerRow(AppFixture.start(XinzyActivity.class), 6, BanbgxActivity.class);
        // View 2 must be showing as soon as the page opens, before any result has arrived.
        View spinner = page.findViewById(2);
        assertTrue(spinner.isShown());
        // Clicking view 3 is expected to finish the page.
        page.findViewById(3).performClick();
        assertTrue(page.isFinishing());
    }
}
