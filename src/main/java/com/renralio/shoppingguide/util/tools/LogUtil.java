/*
 * Sends debug and error messages to the Android log, all under one fixed tag so they can be
 * filtered together.
 */
package com.renralio.shoppingguide.util.tools;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
