/*
 * Both methods return text unchanged and never read key.
 */
package com.solletra.rust.pro;

/**
 * 隐藏文本的取值处。文本在本版本中为空，原样返回，不做任何解码。
 */
public class StringUtils {

    public static String decode(String text, String key) {
        return text;
    }

    public static String resolve(String text, String key) {
        return text;
    }
}
