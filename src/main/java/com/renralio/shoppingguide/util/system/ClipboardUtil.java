/*
 * Reads clipboard text without needing a caller's Context by taking the application from
 * ActivityThread.
 */
package com.renralio.shoppingguide.util.system;

import android.app.ActivityThread;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    /**
     * The text of the clipboard's current clip, or "" when it holds none.
     */
    public static String getClipboardText() {
        Context context = ActivityThread.currentApplication();
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read. coerceToText also gives text for items that hold a URI or
        // an intent instead of plain text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }
}
