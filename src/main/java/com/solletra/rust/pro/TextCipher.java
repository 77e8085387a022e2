/*
 * Offers a decrypt method whose result is exactly the text argument.
 */
package com.solletra.rust.pro;

/**
 * 隐藏文本的取值处。原样返回，不做任何解密。
 */
public class TextCipher {

    public static String decrypt(String text, String key) {
        return text;
    }
}
