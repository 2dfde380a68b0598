/*
 * Runs every constraint in a ConstraintMap against one value. It reports the outcome once,
 * synchronously, through the callback as a ValidationResult that holds the validity flag and the
 * messages of the failing constraints.
 */
package com.welvenor.android.adio.forms.validation;

import com.welvenor.android.adio.forms.ValidationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class Validator {
    private ConstraintMap constraints;
    private Action1<ValidationResult> callback;

    public Validator(ConstraintMap constraints, FormCallback callback) {
        this.constraints = constraints;
        this.callback = callback;
    }

    public void validate(Object value) {
        boolean isValid = true;
        List<String> errors = new ArrayList<>();

        // A null or empty map yields a valid result with no errors, and the callback is still
        // called.
        if (this.constraints != null && !this.constraints.isEmpty()) {
            // HashMap iteration order is unspecified, so the error messages do not come in a fixed
            // order.
            for (Map.Entry<String, Constraint> stringConstraintEntry : constraints.entrySet()) {
                timber.log.Timber.d("Validating constraint %s for value %s", stringConstraintEntry.getKey(), value);
                Constraint constraint = stringConstraintEntry.getValue();
                if (!constraint.isValid(value)) {
                    // getErrorMessage is called only after isValid has failed. LengthConstraint
                    // and CountConstraint rely on this, because they throw when asked for a
                    // message about a valid value.
                    String errorMessage = constraint.getErrorMessage(value);
                    errors.add(errorMessage);
                    isValid = false;
                }
            }
        }

        Action1<ValidationResult> callback = this.callback;
        callback.call(new ValidationResult(isValid, errors));
    }
}
