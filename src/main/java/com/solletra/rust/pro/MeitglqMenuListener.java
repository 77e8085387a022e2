/*
 * Back-key runnable that reuses the return handler with a null view, so both exits behave alike.
 */
package com.solletra.rust.pro;

/**
 * 返回键：与返回按钮相同，交回代码文本后关闭。
 */
public class MeitglqMenuListener implements Runnable {
    private final MeitglqActivity activity;

    public MeitglqMenuListener(MeitglqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new MeitglqReturnClickListener(activity).onClick(null);
    }
}
