package com.solletra.rust.pro;

import java.util.HashMap;

/**
 * 版本名称 → 版本号
 */
public class VersionStore extends HashMap<String, String> {
}
