/*
 * Decimal rounding of floats through BigDecimal, exposed as one static helper.
 */
package com.welvenor.android.adio.utils;

import java.math.BigDecimal;

public final class RoundingUtils {

    private RoundingUtils() {
    }

    /**
     * Rounds half up to the given number of decimal places: 2.345 with 2 places gives 2.35.
     */
    public static float round(float value, int decimalPlaces) {
        // Float.toString gives the float's short decimal text, so 2.345f is read as 2.345 and not
        // as its longer binary value. A negative scale rounds to tens: 1234 with -2 gives 1200.
        return new BigDecimal(Float.toString(value))
                .setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP)
                .floatValue();
    }
}
