/*
 * Converts dp to px with the system display density, rounding to nearest: 10 dp at density 2.75
 * gives 27.5 + 0.5 = 28.
 */
package com.renralio.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int dpToPx(double dp) {
        return dp2px(dp);
    }
}
