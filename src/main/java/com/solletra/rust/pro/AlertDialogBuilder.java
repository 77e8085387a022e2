/*
 * Performs HTTP GET requests, each on its own new thread, and posts every result, error and
 * progress callback through one shared main-looper Handler. show buffers the whole body as UTF-8
 * text, while download streams it to a file. Both share open for connection setup and status
 * checking, and fail for reporting the exception text to every non-null error field.
 */
package com.solletra.rust.pro;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 网络请求（不是对话框）：在后台线程以 GET 请求地址，结果在主线程交给监听器。
 * 监听器在结果到达时才读取，所以在 show/setText/download 之后再设置也可以。
 */
public class AlertDialogBuilder {

    public interface ResultListener { void onResult(String text); }
    public interface ErrorListener { void onError(String error); }
    public interface ProgressListener { void onProgress(int percent); }

    // 成功：得到返回的正文（download 的 completeListener 得到保存的路径）
    public ResultListener onResult, successListener, confirmListener, completeListener;
    // 失败：得到错误信息
    public ErrorListener onError, failureListener, cancelListener, errorListener;
    // 下载进度 0-100
    public ProgressListener progressListener;

    /**
     * Bound to the main looper, so callbacks run on the UI thread no matter which worker thread
     * posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** 请求地址，正文交给 onResult/successListener/confirmListener */
    public void show(String url) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = open(url);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    // A length of -1 means no progress is ever posted. Every computed percent
                    // stays -1, which equals the starting value of last.
                    copy(in, out, -1);
                }
                String body = out.toString(StandardCharsets.UTF_8.name());
                handler.post(() -> {
                    // All three success fields receive the same body, and any that are null are
                    // skipped.
                    for (ResultListener l : new ResultListener[]{onResult, successListener, confirmListener}) {
                        if (l != null) {
                            l.onResult(body);
                        }
                    }
                });
            } catch (Exception e) {
                fail(e);
            }
        }).start();
    }
    public void setText(String url) { show(url); }
    public void setContent(String url) { show(url); }

    /** 把地址的内容保存到 path；失败时删除不完整的文件 */
    public void download(String url, String path) {
        new Thread(() -> {
            File file = new File(path);
            try {
                HttpURLConnection conn = open(url);
                // Parent directories are created before the file is opened so that a nested target
                // path works; the result of mkdirs is not checked.
                file.getAbsoluteFile().getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    // getContentLength is -1 when the server sends no length, and in that case no
                    // progress callback is posted.
                    copy(in, out, conn.getContentLength());
                }
                handler.post(() -> {
                    if (completeListener != null) {
                        completeListener.onResult(path);
                    }
                });
            } catch (Exception e) {
                // Runs before the error is reported. It runs for any failure, including one that
                // happens before the file is opened.
                file.delete();
                fail(e);
            }
        }).start();
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Both connect and read time out after 15 seconds and then land in the caller's catch
        // block.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        // getResponseCode performs the request, so HTTP errors are raised here before any stream
        // is opened.
        if (conn.getResponseCode() >= 400) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        return conn;
    }

    /**
     * Copies in 8192-byte chunks until read returns 0 or -1. A progress update is posted only when
     * the integer percentage changes; for example, a length of 100000 gives 8, 16, 24 and so on.
     */
    private void copy(InputStream in, OutputStream out, int length) throws IOException {
        byte[] buf = new byte[8192];
        long done = 0;
        int last = -1;
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            done += n;
            // done is a long so that done * 100 does not overflow int for bodies larger than about
            // 21 million bytes.
            int percent = length > 0 ? (int) (done * 100 / length) : -1;
            if (percent != last) {
                last = percent;
                // percent is a fresh effectively-final local in each iteration, so each posted
                // runnable reports its own value.
                handler.post(() -> {
                    if (progressListener != null) {
                        progressListener.onProgress(percent);
                    }
                });
            }
        }
    }

    private void fail(Exception e) {
        // Captured before posting; String.valueOf gives the exception class name followed by its
        // message.
        String error = String.valueOf(e);
        handler.post(() -> {
            for (ErrorListener l : new ErrorListener[]{onError, failureListener, cancelListener, errorListener}) {
                if (l != null) {
                    l.onError(error);
                }
            }
        });
    }
}
