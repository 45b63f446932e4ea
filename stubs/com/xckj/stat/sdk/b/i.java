// Stand-in for the xckj stat SDK page tracker: logs page starts and ends, sends nothing.
package com.xckj.stat.sdk.b;

import android.util.Log;

public class i {
    public static void b(String page) {
        Log.d("StatAgent", "page start " + page);
    }

    public static void d() {
        Log.d("StatAgent", "page end");
    }
}
