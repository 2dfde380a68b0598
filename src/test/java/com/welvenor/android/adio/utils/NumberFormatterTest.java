/*
 * Checks that prices convert between the device-locale form and English notation without grouping,
 * and that RoundingUtils rounds half up.
 */
package com.welvenor.android.adio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Prices: the form fields show numbers in the device's locale and send them in English notation
 * without grouping; the wholesale price widget shows its totals rounded half up to cents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NumberFormatterTest {

    @Test
    public void pricesGoBetweenTheShownAndTheSentForm() {
        // The shown form depends on the test locale, so only round trips are compared, not a fixed
        // string.
        String shown = NumberFormatter.formatDouble(1234567.5);
        assertEquals("1234567.5", NumberFormatter.localeToEnglish(shown));
        assertEquals(shown, NumberFormatter.englishToLocale("1234567.5"));
        assertEquals(1234567.5, NumberFormatter.parseDouble(shown), 0);
        // The locale form keeps three decimals, so 1.23456 comes back as 1.235, rounded.
        assertEquals("1.235", NumberFormatter.localeToEnglish(NumberFormatter.englishToLocale("1.23456")));
        // Text that is not a number becomes an empty string when formatted, and null when parsed.
        assertEquals("", NumberFormatter.englishToLocale("price"));
        assertEquals("", NumberFormatter.localeToEnglish(""));
        assertNull(NumberFormatter.parseDouble("price"));
        assertNull(NumberFormatter.formatDouble(null));
    }

    @Test
    public void roundsHalfUpAtTheDecimalPlaces() {
        assertEquals(2.35f, RoundingUtils.round(2.345f, 2), 0);
        assertEquals(2.34f, RoundingUtils.round(2.3449f, 2), 0);
        // The float nearest 1.005 lies slightly below it, yet the expected result is 1.01. The
        // last case shows a carry into the integer part: 99.995 becomes 100.
        assertEquals(1.01f, RoundingUtils.round(1.005f, 2), 0);
        assertEquals(100f, RoundingUtils.round(99.995f, 2), 0);
    }
}
