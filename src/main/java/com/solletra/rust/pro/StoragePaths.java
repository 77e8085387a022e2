package com.solletra.rust.pro;

import android.os.Environment;

/**
 * 外部存储根目录
 */
public class StoragePaths {

    public static String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String root = externalRoot;
}
