/*
 * Third-interface start step, handing everything to FanyPrimaryStartRunnable's inherited behavior.
 */
package com.solletra.rust.pro;

/**
 * 开始翻译一行（第三种接口）：同第一种。
 */
public class FanyTertiaryStartRunnable extends FanyPrimaryStartRunnable {
    public FanyTertiaryStartRunnable(FanyActivity activity) {
        super(activity);
    }
}
