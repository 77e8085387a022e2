package com.solletra.rust.pro;

/**
 * 只作为 ShezActivity.sharedInstance 的类型出现，没有被调用的成员。
 */
public class AppState {
}
