/*
 * Second-interface start step; every behavior comes unchanged from FanyPrimaryStartRunnable.
 */
package com.solletra.rust.pro;

/**
 * 开始翻译一行（第二种接口）：同第一种。
 */
public class FanySecondaryStartRunnable extends FanyPrimaryStartRunnable {
    public FanySecondaryStartRunnable(FanyActivity activity) {
        super(activity);
    }
}
