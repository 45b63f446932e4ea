/*
 * Records opened goods as one comma-joined string of ids in the private "footprint" preferences.
 * record reads the list, moves the id to the front and writes the whole string back.
 */
package com.renralio.shoppingguide.cache.store;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ids of the goods whose detail was opened, newest first, kept in SharedPreferences.
 */
public class FootprintStore {

    private static final String KEY_IDS = "goods_ids";

    private static SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences("footprint", Context.MODE_PRIVATE);
    }

    public static List<String> getIds() {
        String ids = prefs().getString(KEY_IDS, "");
        // An empty string would split into one empty id, so it becomes an empty list instead.
        return ids.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(ids.split(",")));
    }

    public static void record(String id) {
        List<String> ids = getIds();
        // Removing before inserting keeps each id once: [7, 3] with 3 recorded becomes [3, 7].
        ids.remove(id);
        ids.add(0, id);
        prefs().edit().putString(KEY_IDS, TextUtils.join(",", ids)).apply();
    }
}
