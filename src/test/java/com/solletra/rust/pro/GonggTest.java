/*
 * Tests the notice page that opens from row 2 of the main screen's drawer, served by a local file
 * server rooted at a temporary directory. setUp starts the server and points the JVM's http proxy
 * properties at its port, and tearDown clears them and stops the server. Each test writes the
 * announcement and image files into site before it opens the page. openNotice keeps idling while
 * the page's listView is shown and returns once it is hidden. hasImage checks that an image
 * drawable was set.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;

/**
 * 公告页：侧滑菜单“Moder学院！”。公告服务器由 stubs/ 的本机文件服务器代替，
 * 应用的请求经 JVM 的标准代理设置（http.proxyHost/http.proxyPort）到达它，代码里的地址不变。
 */
@RunWith(RobolectricTestRunner.class)
public class GonggTest {
    private WorkshopFileServer server;
    private File site;

    @Before
    public void setUp() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        site = Files.createTempDirectory("notice").toFile();
        server = new WorkshopFileServer(site);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port comes from the server's base URL, and the proxy host is the loopback address.
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.url("")).getPort()));
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so without clearing them later tests would still route
        // their HTTP through this stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    GonggActivity openNotice(XinzyActivity main) {
        GonggActivity page = ShezTest.drawerRow(main, 2, GonggActivity.class);
        // At most 20 idle rounds; if the view is still shown the page is returned anyway, and the
        // caller's assertions then fail.
        for (int i = 0; i < 20 && page.listView.getView().isShown(); i++) {
            AppFixture.idle();
        }
        return page;
    }

    static boolean hasImage(GonggActivity page) {
        // True when any ImageView under itemLayout has a drawable set.
        return ShezTest.first(page.itemLayout.group, v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null) != null;
    }

    @Test
    public void showsTheAnnouncementAndReusesCachedImages() throws Exception {
        // The image line names a.png, which the local server serves from site through the proxy.
        Files.write(new File(site, "announcement").toPath(), ("[标题:测试公告]\n第一段\n[图像:http://notice.example/a.png|文件名:a.png]\n"
                + "[按钮:打开|链接:http://notice.example/page]\n").getBytes("UTF-8"));
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("icon.png")) {
            Files.copy(in, new File(site, "a.png").toPath());
        }
        XinzyActivity main = AppFixture.start(XinzyActivity.class);
        GonggActivity page = openNotice(main);
        ShezTest.shows(page, "测试公告", "第一段");
        // The downloaded image is kept under the cache directory in web_image, named by its file
        // name.
        assertTrue(new File(page.getCacheDir(), "web_image/a.png").isFile());
        assertTrue(hasImage(page));
        ShezTest.click(page, "打开");
        assertEquals("http://notice.example/page", shadowOf(page).getNextStartedActivity().getDataString());
        // 第二次打开：图片从缓存显示，不再下载
        assertTrue(new File(site, "a.png").delete());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        page = openNotice(main);
        assertTrue(hasImage(page));
        assertFalse(AppFixture.texts(page).contains("图片加载失败"));
    }

    @Test
    public void failedLoadRetriesOnTap() throws Exception {
        GonggActivity page = openNotice(AppFixture.start(XinzyActivity.class));
        // site has no announcement file yet, so loading fails and the progress text offers to
        // retry; the file is written before the tap.
        assertEquals("加载失败,点击重试", page.progressText.getText());
        Files.write(new File(site, "announcement").toPath(), "[标题:测试公告]\n".getBytes("UTF-8"));
        page.progressText.getView().performClick();
        for (int i = 0; i < 20 && !page.headerCard.getView().isShown(); i++) {
            AppFixture.idle();
        }
        assertTrue(page.headerCard.getView().isShown());
        ShezTest.shows(page, "测试公告");
        // Id 1 closes the page.
        page.findViewById(1).performClick();
        assertTrue(page.isFinishing());
    }
}
