/*
 * Sets up FanyPrimarySuccessListener for the third interface, passing on the caller's delay plus a
 * fixed result key.
 */
package com.solletra.rust.pro;

/**
 * 一行翻译成功（第三种接口）：译文取自返回的 JSON 字段 "text"，其余同第一种。
 */
public class FanyTertiarySuccessListener extends FanyPrimarySuccessListener {
    public FanyTertiarySuccessListener(FanyActivity activity, long delay) {
        super(activity, delay, "text");
    }
}
