package com.solletra.rust.pro;

import java.util.HashMap;

/**
 * 原 ini 文件名 → 替代它的新 ini 文件名
 */
public class IniHelper extends HashMap<String, String> {

    public void addMapping(String original, String replacement) {
        put(original, replacement);
    }
}
