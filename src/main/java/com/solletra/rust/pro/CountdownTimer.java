/*
 * Posts one delayed run on the main looper that calls listener and then finishListener after total
 * milliseconds. Both fields are read when the timer fires.
 */
package com.solletra.rust.pro;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时：total 毫秒后在主线程执行 listener 和 finishListener（在 start 之后设置也可以）。
 * interval 是每次计时的间隔，没有调用方需要逐次通知。
 */
public class CountdownTimer {

    public Runnable listener;
    public Runnable finishListener;
    private final long total;

    /**
     * interval is accepted but not stored.
     */
    public CountdownTimer(long total, long interval) {
        this.total = total;
    }

    public void start() {
        // Each start() posts another independent run, and there is no way to cancel one.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) {
                listener.run();
            }
            if (finishListener != null) {
                finishListener.run();
            }
        }, total);
    }
    public void startTimer() { start(); }
}
