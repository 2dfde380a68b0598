/*
 * Checks Validator against constraint maps that the form Gson parses from JSON, one value at a
 * time through the error helper. The assertions show which kind of value each constraint looks at.
 * Length counts string characters, Count counts collection elements, and Range takes numbers and
 * numeric strings, while a value of the wrong kind, or null, passes. Messages have their {{ limit
 * }} placeholder filled with the bound that failed. When several constraints fail, their messages
 * are joined with newlines.
 */
package com.welvenor.android.adio.forms.validation;

import com.welvenor.android.adio.di.GsonModule;
import com.welvenor.android.adio.forms.ValidationResult;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    /** Runs the element's constraints JSON through the form Gson and a Validator; null when valid. */
    private static String error(String constraints, Object value) {
        // The single-quoted JSON parses because Gson's fromJson reads in lenient mode.
        ConstraintMap map = new GsonModule().provideDefaultGson().fromJson(constraints, ConstraintMap.class);
        // A one-element array lets the callback lambda store the result, since the lambda can only
        // capture effectively final locals. If validate never calls back, result[0] stays null and
        // the next line throws.
        ValidationResult[] result = new ValidationResult[1];
        new Validator(map, r -> result[0] = r).validate(value);
        // Returns null only when the result is valid, so an expected null in a test means the
        // value passed every constraint.
        return result[0].isValid() ? null : result[0].getErrorMessage();
    }

    private static final String LENGTH = "{'Length':{'min':3,'max':9,'minMessage':'At least {{ limit }}',"
        + "'maxMessage':'At most {{ limit }}','exactMessage':'Exactly {{ limit }}'}}";

    @Test public void lengthCountsCharactersAndNamesTheLimit() {
        assertEquals("At least 3", error(LENGTH, "ab"));
        assertEquals("At most 9", error(LENGTH, "abcdefghij"));
        assertEquals(null, error(LENGTH, "abc"));
        assertEquals(null, error(LENGTH, null));
        // The replacements set both min and max to 5. With equal bounds, the 4-character "1234"
        // gets the exact message with limit 5.
        assertEquals("Exactly 5", error(LENGTH.replace("3", "5").replace("9", "5"), "1234"));
    }

    @Test public void countChecksCollectionSize() {
        // Uses the same bounds and messages under the Count key.
        String count = LENGTH.replace("Length", "Count");
        assertEquals("At least 3", error(count, Arrays.asList("a", "b")));
        assertEquals(null, error(count, Arrays.asList("a", "b", "c")));
        // A string given to Count passes even at two characters, so Count skips values that are
        // not collections.
        assertEquals(null, error(count, "ab"));
    }

    @Test public void rangeBoundsAreInclusiveAndMessagesNameTheLimit() {
        String range = "{'Range':{'min':1,'max':10,'minMessage':'{{ limit }} or more','maxMessage':'{{ limit }} or less',"
            + "'invalidMessage':'Not a number'}}";
        // 1 and "10" both pass, so both bounds are inclusive and a numeric string is read as its
        // number.
        assertEquals(null, error(range, 1));
        assertEquals(null, error(range, "10"));
        // 0.5 is below min 1, so the min message fills in its limit: "1 or more".
        assertEquals("1 or more", error(range, 0.5));
        assertEquals("10 or less", error(range, "12"));
    }

    @Test public void textConstraintsGiveTheirMessages() {
        String email = "{'Email':{'message':'Bad email'}}";
        assertEquals(null, error(email, "ana@example.hr"));
        assertEquals("Bad email", error(email, "ana@"));
        // An empty string fails Email rather than being skipped as empty.
        assertEquals("Bad email", error(email, ""));
        String url = "{'Url':{'message':'Bad link'}}";
        assertEquals(null, error(url, "https://www.youtube.com/watch?v=x1"));
        assertEquals("Bad link", error(url, "watch me"));
        String notBlank = "{'NotBlank':{'message':'Required'}}";
        assertEquals("Required", error(notBlank, " "));
        assertEquals("Required", error(notBlank, null));
        // An empty collection passes NotBlank, while a blank string and null both fail it.
        assertEquals(null, error(notBlank, Collections.emptyList()));
        String blank = "{'Blank':{'message':'Leave empty'}}";
        assertEquals("Leave empty", error(blank, "x"));
        // Whitespace alone counts as blank, so it passes Blank.
        assertEquals(null, error(blank, " "));
    }

    @Test public void everyFailingConstraintAddsItsMessage() {
        String both = "{'Email':{'message':'Bad email'},'Length':{'min':5,'max':9,'minMessage':'Short'}}";
        // "a@" fails both Email and the Length min of 5. Splitting on newlines and sorting in a
        // TreeSet makes the check independent of the order in which the messages come.
        assertEquals("[Bad email, Short]", new java.util.TreeSet<>(Arrays.asList(error(both, "a@").split("\n"))).toString());
        // An empty constraint map accepts any value.
        assertEquals(null, error("{}", "anything"));
    }
}
