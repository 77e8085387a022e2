/*
 * Tests the mod downloader screen for the workshop id 12345 that setUp saves. Each test starts
 * XiazqActivity against the fixture storage. Tests then steer it through what is already
 * installed, the network state, the web view's download listener and its history, and check the
 * page texts, the installed 12345.rwmod and the download folder. Downloads are served from a local
 * folder by WorkshopFileServer and awaited in download.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * The mod downloader (XiazqActivity). The mod page's 获取更新 opens it with setting 资源id = the workshop id:
 * the tests save that setting and start it. The page's file host is WorkshopFileServer (stubs/).
 */
@RunWith(RobolectricTestRunner.class)
public class XiazqActivityTest {
    /**
     * Installed mods are expected here as <workshop id>.rwmod.
     */
    private File units;

    @Before
    public void setUp() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        StoragePaths.externalRoot = StoragePaths.root = AppFixture.root().getAbsolutePath();
        units = new File(AppFixture.root(), "rustedWarfare/units");
        // Every test works on id 12345, so the mod file checked is always 12345.rwmod.
        StringUtil.save("资源id", 12345);
    }

    @Test
    public void opensThePageOnlyWhenTheModIsMissingAndOnline() throws Exception {
        // Any existing 12345.rwmod is enough for the page to report the mod as up to date,
        // whatever its content.
        AppFixture.write("rustedWarfare/units/12345.rwmod", "x");
        XiazqActivity x = AppFixture.start(XiazqActivity.class);
        assertTrue(AppFixture.texts(x).contains("此Mod已更新"));
        x.findViewById(R.id.按钮1).performClick();
        assertTrue(x.isFinishing());
        new File(units, "12345.rwmod").delete();
        x = AppFixture.start(XiazqActivity.class);
        // Without the file, the page loads a URL in the web view and creates files/download.
        assertNotNull(shadowOf(x.webView.getView()).getLastLoadedUrl());
        assertTrue(new File(x.getFilesDir(), "download").isDirectory());
        ConnectivityManager cm = (ConnectivityManager) x.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, the next start shows 网络错误 instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        x = AppFixture.start(XiazqActivity.class);
        assertTrue(AppFixture.texts(x).contains("网络错误"));
    }

    @Test
    public void downloadStartedByThePageInstallsTheMod() throws Exception {
        File site = new File(AppFixture.root(), "site");
        // The archive's top folder is tankmod2, but the installed mod is named after the workshop
        // id.
        WenjxzqActivityTest.zip(new File(site, "tank.zip"), "tankmod2/mod-info.txt", "[mod]\ntitle: Tank 2\n", "tankmod2/tank.ini", "[core]\n");
        WorkshopFileServer server = new WorkshopFileServer(site);
        try {
            XiazqActivity x = AppFixture.start(XiazqActivity.class);
            // A URL the server has no file for must end in 下载失败.
            download(x, server.url("missing.zip"));
            assertTrue(AppFixture.texts(x).contains("下载失败"));
            download(x, server.url("tank.zip"));
            assertTrue(AppFixture.texts(x).toString(), AppFixture.texts(x).contains("更新完成：12345.rwmod"));
            // The installed archive holds mod-info.txt and tank.ini at its root, so the tankmod2
            // folder level is not kept.
            try (ZipFile mod = new ZipFile(new File(units, "12345.rwmod"))) {
                assertNotNull(mod.getEntry("mod-info.txt"));
                assertNotNull(mod.getEntry("tank.ini"));
            }
            // The download folder is emptied once the mod is installed.
            assertEquals(0, new File(x.getFilesDir(), "download").list().length);
        } finally {
            // Stopped in finally so the local server is shut down even when an assert fails.
            server.stop();
        }
    }

    @Test
    public void backKeyStepsBackInThePageThenCloses() {
        XiazqActivity x = AppFixture.start(XiazqActivity.class);
        WebView view = x.webView.getView();
        ShadowWebView web = shadowOf(view);
        String page = web.getLastLoadedUrl();
        // The start page is put into the shadow history so a later link gives the web view
        // somewhere to go back to.
        web.pushEntryToHistory(page);
        web.getWebViewClient().onPageStarted(view, page, null);
        // 加载中... is shown between onPageStarted and onPageFinished.
        assertTrue(AppFixture.texts(x).contains("加载中..."));
        web.getWebViewClient().onPageFinished(view, page);
        // a link followed in the page
        web.pushEntryToHistory("page2");
        // With a page behind the current one, back calls goBack once and keeps the activity open.
        // The next back closes it.
        x.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(x.isFinishing());
        x.onBackPressed();
        assertTrue(x.isFinishing());
    }

    /** Starts a download the way the page does, through the web view's download listener, and waits for the result. */
    private static void download(XiazqActivity x, String url) {
        // Empty user agent and content disposition, the zip MIME type and length 0 are passed. The
        // wait lasts while the status view is visible, for at most 50 idle rounds.
        shadowOf(x.webView.getView()).getDownloadListener().onDownloadStart(url, "", "", "application/zip", 0);
        for (int i = 0; i < 50 && x.statusText.getView().getVisibility() == android.view.View.VISIBLE; i++) {
            AppFixture.idle();
        }
    }
}
