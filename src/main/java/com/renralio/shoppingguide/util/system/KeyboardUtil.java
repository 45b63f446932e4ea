/*
 * Hides the on-screen keyboard for the window the given view is attached to, through the input
 * method system service.
 */
package com.renralio.shoppingguide.util.system;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void hideSoftInput(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token picks which window loses the keyboard, and the flags are passed
        // on to hideSoftInputFromWindow unchanged.
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
