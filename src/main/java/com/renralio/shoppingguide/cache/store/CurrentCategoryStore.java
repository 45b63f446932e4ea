/*
 * Holds one value, the chosen home category's cid, in the private "current_category" preferences.
 * getCurrentCid returns "-1" until setCurrentCid has stored a cid, and every call opens the
 * preferences afresh.
 */
package com.renralio.shoppingguide.cache.store;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cid of the home category to show, kept in SharedPreferences; "-1" when none is chosen.
 */
public class CurrentCategoryStore {

    private static final String KEY_CID = "current_cid";

    private static SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences("current_category", Context.MODE_PRIVATE);
    }

    public static String getCurrentCid() {
        return prefs().getString(KEY_CID, "-1");
    }

    public static void setCurrentCid(String cid) {
        prefs().edit().putString(KEY_CID, cid).apply();
    }
}
