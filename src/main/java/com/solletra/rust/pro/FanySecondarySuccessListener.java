/*
 * Sets up FanyPrimarySuccessListener for the second interface, passing on the caller's delay plus
 * a fixed result key.
 */
package com.solletra.rust.pro;

/**
 * 一行翻译成功（第二种接口）：译文取自返回的 JSON 字段 "tgt"，其余同第一种。
 */
public class FanySecondarySuccessListener extends FanyPrimarySuccessListener {
    public FanySecondarySuccessListener(FanyActivity activity, long delay) {
        super(activity, delay, "tgt");
    }
}
