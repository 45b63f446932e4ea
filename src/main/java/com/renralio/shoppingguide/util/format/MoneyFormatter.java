/*
 * Turns a float into a short money string through BigDecimal.
 */
package com.renralio.shoppingguide.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyFormatter {

    /**
     * At most two decimals, rounded half up, without trailing zeros: 12.5 → "12.5", 3.0 → "3",
     * 1234.567 → "1234.57".
     */
    public static String format(float amount) {
        // Going through Float.toString keeps 2.005f as 2.005, which rounds to 2.01. toPlainString
        // prints 1000 rather than 1E+3 after stripping. NaN and infinities throw
        // NumberFormatException.
        return new BigDecimal(Float.toString(amount)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
