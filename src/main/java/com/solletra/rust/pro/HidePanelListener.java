/*
 * Hides the message list and clears hasResults together, so the activity's flag matches what is on
 * screen.
 */
package com.solletra.rust.pro;

/**
 * 值列表滑出后隐藏。
 */
public class HidePanelListener implements Runnable {
    private final DaimbjActivity activity;

    public HidePanelListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageList.setVisible(false);
        activity.hasResults = false;
    }
}
