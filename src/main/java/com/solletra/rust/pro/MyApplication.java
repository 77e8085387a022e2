/*
 * Application class for the app; adds nothing to BaseApplication.
 */
package com.solletra.rust.pro;

public class MyApplication extends BaseApplication {
}
