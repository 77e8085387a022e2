/*
 * Adds nothing to FanyPrimaryFailureListener; it only passes the activity to the parent
 * constructor.
 */
package com.solletra.rust.pro;

/**
 * 一行翻译失败（第二种接口）：同第一种。
 */
public class FanySecondaryFailureListener extends FanyPrimaryFailureListener {
    public FanySecondaryFailureListener(FanyActivity activity) {
        super(activity);
    }
}
