/*
 * Holds the external storage root in two static fields that stay null until init() runs; init sets
 * both to the same absolute path.
 */
package com.solletra.rust.pro;

import android.os.Environment;

/**
 * 外部存储根目录，应用启动时（BaseApplication）取得。
 */
public class StoragePaths {

    public static String externalRoot;
    public static String root;

    static void init() {
        externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        root = externalRoot;
    }
}
