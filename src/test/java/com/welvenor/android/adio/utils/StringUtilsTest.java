/*
 * Checks StringUtils' blank tests, its cutting of text to a maximum length, and the bolding of
 * every case-insensitive match of a search term.
 */
package com.welvenor.android.adio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringUtilsTest {

    @Test
    public void blankAndTruncate() {
        assertTrue(StringUtils.isBlank(" \t\n"));
        // Null counts as blank, as does text made only of whitespace. Text with any non-blank
        // character is not blank.
        assertTrue(StringUtils.isBlank(null));
        assertFalse(StringUtils.isBlank(" a "));
        assertTrue(StringUtils.isAnyBlank("a", " ", "b"));
        assertFalse(StringUtils.isAnyBlank("a", "b"));
        // Cuts to exactly 10 characters; a shorter string is returned whole.
        assertEquals("Manufactur", StringUtils.truncate("Manufacturer", 10));
        assertEquals("Model", StringUtils.truncate("Model", 10));
    }

    /** Search suggestions bold every match of the typed term, whatever its case. */
    @Test
    public void highlightsEachMatchIgnoringCase() {
        SpannableString text = StringUtils.highlightMatches("Golf and golf", "GOLF");
        // Each match gets its own StyleSpan, so two matches give two spans.
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(2, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals(0, text.getSpanStart(spans[0]));
        // In "Golf and golf" the second match starts at index 9 and ends at 13, four characters
        // on.
        assertEquals(9, text.getSpanStart(spans[1]));
        assertEquals(13, text.getSpanEnd(spans[1]));
        // An empty search term produces no spans at all.
        assertEquals(0, StringUtils.highlightMatches("Golf", "").getSpans(0, 4, StyleSpan.class).length);
    }
}
