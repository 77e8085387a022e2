/*
 * Third-interface failure handling, inheriting all behavior from FanyPrimaryFailureListener
 * unchanged.
 */
package com.solletra.rust.pro;

/**
 * 一行翻译失败（第三种接口）：同第一种。
 */
public class FanyTertiaryFailureListener extends FanyPrimaryFailureListener {
    public FanyTertiaryFailureListener(FanyActivity activity) {
        super(activity);
    }
}
