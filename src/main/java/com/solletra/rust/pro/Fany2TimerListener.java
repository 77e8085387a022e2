/*
 * Starts a new worker thread running Fany2LoadRunnable, which reads the cache or scans and then
 * shows the list.
 */
package com.solletra.rust.pro;

/**
 * 计时结束：重新在后台读取翻译行。
 */
public class Fany2TimerListener implements Runnable {
    private final Fany2Activity activity;

    public Fany2TimerListener(Fany2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Thread(new Fany2LoadRunnable(activity)).start();
    }
}
