/*
 * A parcelable validation rule: a value check plus its failure message.
 */
package com.welvenor.android.adio.forms.validation;

import android.os.Parcelable;

public interface Constraint extends Parcelable {
    boolean isValid(Object value);

    String getErrorMessage(Object value);
}
