/*
 * Uses the same tag as the common LogUtil: debug maps to Log.d, log to Log.i and e to Log.e.
 */
package com.renralio.shoppingguide.util.log;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
