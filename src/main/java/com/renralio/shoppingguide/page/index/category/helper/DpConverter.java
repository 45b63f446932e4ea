/*
 * Converts dp to whole pixels by the system display density, rounding half up.
 */
package com.renralio.shoppingguide.page.index.category.helper;

import android.content.res.Resources;

public class DpConverter {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
