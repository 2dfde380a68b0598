/*
 * Immutable pair of a pass flag and an error list, both stored exactly as the constructor receives
 * them and independently of each other.
 */
package com.welvenor.android.adio.forms;

import android.text.TextUtils;

import java.util.List;

/**
 * Outcome of one Validator.validate call: whether the value passed and the messages of the
 * constraints it failed.
 */
public class ValidationResult {
    private final boolean valid;
    private final List<String> errors;

    public ValidationResult(boolean valid, List<String> errors) {
        this.valid = valid;
        this.errors = errors;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * The failed constraints' messages, one per line; empty when the value is valid.
     */
    public String getErrorMessage() {
        // TextUtils.join puts the separator only between items, so ["Required", "Too short"] gives
        // "Required\nToo short" and a single message comes back alone with no trailing newline.
        return TextUtils.join("\n", errors);
    }
}
