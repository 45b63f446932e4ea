// Stand-in for the xckj stat SDK core agent: logs page starts, ends and events, sends nothing.
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    public static void onPageStart(String page) {
        Log.d("StatAgent", "page start " + page);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "page end");
    }

    public static void onEvent(Context context, String event, String value) {
        Log.d("StatAgent", "event " + event + " " + value);
    }
}
