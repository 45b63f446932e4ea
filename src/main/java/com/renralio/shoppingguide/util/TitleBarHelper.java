/*
 * A single static call maps a scroll position to the alpha of the title bar's background.
 */
package com.renralio.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

/**
 * Fades a title bar's background in as its page scrolls: transparent at the top, opaque once the
 * page has scrolled FADE_DP.
 */
public class TitleBarHelper {

    private static final int FADE_DP = 100;

    public static void updateTitleBar(Context context, int scrollY, int oldScrollY, LinearLayout titleBar) {
        Drawable background = titleBar.getBackground();
        if (background != null) {
            float fade = FADE_DP * context.getResources().getDisplayMetrics().density;
            // At density 2, fade is 200 px: scrollY 50 gives alpha 63, 300 gives 255, and a
            // negative overscroll gives 0. mutate keeps the change off other drawables sharing the
            // same state.
            background.mutate().setAlpha((int) (255 * Math.min(1f, Math.max(0, scrollY) / fade)));
        }
    }
}
