/*
 * Both calls read the same private preferences file, so whatever writes the user there decides the
 * state seen here.
 */
package com.renralio.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user (uid, phone, name, logo) kept in SharedPreferences; logged in while a uid is stored.
 */
public class LoginChecker {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("login_user", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        // Checks only that the key exists, so any stored value counts, even an empty one.
        return prefs(context).contains("uid");
    }
}
