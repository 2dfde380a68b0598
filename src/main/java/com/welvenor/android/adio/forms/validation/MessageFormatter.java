/*
 * Fills the first {{ limit }} in a template with the limit value: "At least {{ limit }} items"
 * with 3 gives "At least 3 items". The message must not be null; a blank limit leaves the message
 * unchanged.
 */
package com.welvenor.android.adio.forms.validation;

import com.welvenor.android.adio.utils.StringUtils;

import java.util.regex.Pattern;

class MessageFormatter {
    private static final String LIMIT_MESSAGE = "{{ limit }}";

    static String formatLimit(String message, String limit) {
        String finalMessage = message;
        if (message.contains(LIMIT_MESSAGE) && !StringUtils.isBlank(limit)) {
            // Pattern.quote makes the braces literal for replaceFirst.
            String quote = Pattern.quote(LIMIT_MESSAGE);
            finalMessage = message.replaceFirst(quote, limit);
        }

        return finalMessage;
    }
}
