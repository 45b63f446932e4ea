/*
 * All three calls write an info line under one tag, each with its own prefix, so pages, events and
 * views can be told apart when reading the log.
 */
package com.renralio.shoppingguide.util;

import android.content.Context;
import android.util.Log;

/**
 * Page and event tracking. Nothing is sent anywhere: each call is only logged.
 */
public class PageTrackUtil {

    private static final String TAG = "PageTrack";

    public static void trackPage(Context context, String pageName) {
        Log.i(TAG, "page: " + pageName);
    }

    public static void track(String pageName, String event) {
        Log.i(TAG, "event: " + pageName + " / " + event);
    }

    public static void trackPageView(Context context, String pageName) {
        Log.i(TAG, "view: " + pageName);
    }
}
