/*
 * Wraps a WebView with JavaScript on and forwards page start, page finish, loading progress and
 * download events to four public listener fields. Each forwarder reads its field when the event
 * fires, so listeners may be assigned after construction. A null field drops the event.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页显示框。页面开始/结束、进度和下载分别交给对应的监听器。
 */
public class StyledWebView extends ViewComponent {
    public interface PageListener {
        void onPage(WebView view, String url);
    }

    public interface ProgressListener {
        void onProgress(WebView view, int progress);
    }

    public PageListener pageStartListener;
    public PageListener pageFinishListener;
    public ProgressListener progressListener;
    public DownloadListener downloadListener;

    public StyledWebView(Context context) {
        super(context, new WebView(context));
        WebView web = getView();
        setClickable();
        // JavaScript is enabled for every page loaded in this view.
        web.getSettings().setJavaScriptEnabled(true);
        // Only page start and finish are overridden. Other WebViewClient callbacks keep their
        // defaults, so followed links load inside this view.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView v, String url, Bitmap favicon) {
                if (pageStartListener != null) {
                    pageStartListener.onPage(v, url);
                }
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                if (pageFinishListener != null) {
                    pageFinishListener.onPage(v, url);
                }
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView v, int progress) {
                // progress runs from 0 to 100.
                if (progressListener != null) {
                    progressListener.onProgress(v, progress);
                }
            }
        });
        // While downloadListener is null, a download link does nothing. Otherwise the URL, user
        // agent, content disposition, MIME type and length are passed on unchanged.
        web.setDownloadListener((url, agent, disposition, mime, length) -> {
            if (downloadListener != null) {
                downloadListener.onDownloadStart(url, agent, disposition, mime, length);
            }
        });
    }

    /**
     * Covariant override so callers get the WebView without casting.
     */
    @Override
    public WebView getView() {
        return (WebView) view;
    }
}
