/*
 * Keeps two search values across app starts in the private "search_word" preferences: the
 * clipboard text last offered as a search, and the search history stored as one JSON string array.
 * Every call opens the preferences afresh through prefs(), so nothing is held in memory, and
 * writes use apply, which saves in the background.
 */
package com.renralio.shoppingguide.cache.search;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search words kept across starts in SharedPreferences.
 */
public class SearchWordCache {

    private static final String KEY_CLIPBOARD = "clipboard_keyword";
    private static final String KEY_HISTORY = "search_history";

    private static SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences("search_word", Context.MODE_PRIVATE);
    }

    /**
     * The clipboard text last offered as a search, or "" when none was.
     */
    public static String getClipboardKeyword() {
        return prefs().getString(KEY_CLIPBOARD, "");
    }

    public static void saveClipboardKeyword(String keyword) {
        prefs().edit().putString(KEY_CLIPBOARD, keyword).apply();
    }

    /**
     * The searched words, the latest first.
     */
    public static List<String> getHistory() {
        // A missing key parses the "[]" default, giving an empty list. The copy into an ArrayList
        // makes the list growable, which addHistory needs for remove and add.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(prefs().getString(KEY_HISTORY, "[]"), String[].class)));
    }

    public static void addHistory(String keyword) {
        List<String> history = getHistory();
        // Removing first moves a repeated word to the front instead of listing it twice: with [b,
        // a] stored, adding a gives [a, b].
        history.remove(keyword);
        history.add(0, keyword);
        prefs().edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    /**
     * Drops the whole key, so the next getHistory falls back to "[]" and returns an empty list.
     */
    public static void clearHistory() {
        prefs().edit().remove(KEY_HISTORY).apply();
    }
}
