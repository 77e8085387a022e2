package com.solletra.rust.pro;

import java.util.HashMap;

/**
 * 书签名称 → 路径
 */
public class PathMap extends HashMap<String, String> {
}
