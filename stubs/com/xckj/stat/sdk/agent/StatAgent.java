// Stand-in for the xckj stat SDK agent: logs page starts and ends, sends nothing.
package com.xckj.stat.sdk.agent;

import android.util.Log;

public class StatAgent {
    public static void onPageStart(String page) {
        Log.d("StatAgent", "page start " + page);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "page end");
    }
}
