/*
 * An ArrayList of strings that toStringArray copies into a plain String array.
 */
package com.solletra.rust.pro;

import java.util.ArrayList;

/**
 * 文本列表
 */
public class StringItemList extends ArrayList<String> {

    public String[] toStringArray() {
        return toArray(new String[0]);
    }
}
