/*
 * Converts density-independent pixels to whole pixels using the system display density.
 */
package com.renralio.shoppingguide.util.tools;

import android.content.res.Resources;

public class DensityUtil {

    public static int dip2px(double dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, so 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
