/*
 * Extends StringUtil with alternative static names that forward directly to loadSetting,
 * getSetting, between, replace, trim, listFiles and versionCode.
 */
package com.solletra.rust.pro;

import android.content.Context;

/**
 * 与 StringUtil 是同一套工具（同一个设置存储、同一个打开的数据库），这里只补上另外的叫法。
 */
public class AppUtils extends StringUtil {

    /**
     * None of the wrappers adds behaviour, so StringUtil's own handling of missing keys and empty
     * input applies unchanged.
     */
    public static void loadConfig(Context c, String key) { loadSetting(c, key); }
    public static String getConfig(String key) { return getSetting(key); }
    public static String textBetween(String s, String a, String b) { return between(s, a, b); }
    public static String replaceText(String s, String a, String b) { return replace(s, a, b); }
    public static String trimText(String s) { return trim(s); }
    public static String[] listDirectory(String path) { return listFiles(path); }
    /** 本应用自己的 versionCode */
    public static int getVersionCode(Context c) { return versionCode(c, c.getPackageName()); }
}
