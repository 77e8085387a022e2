/*
 * Wraps a main-looper Handler so tasks can be posted with a delay and withdrawn as a group.
 */
package com.solletra.rust.pro;

import android.os.Handler;
import android.os.Looper;

/**
 * 一次性延时：delay 毫秒后在主线程执行任务，cancel 取消尚未执行的任务。
 */
public class TaskTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void schedule(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    public void cancel() {
        // A null token removes every callback and message on this handler, so it cancels all tasks
        // scheduled through this instance, not only the last one.
        handler.removeCallbacksAndMessages(null);
    }
}
