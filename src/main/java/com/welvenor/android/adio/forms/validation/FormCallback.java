/*
 * Callback whose call method receives a form ValidationResult.
 */
package com.welvenor.android.adio.forms.validation;

import com.welvenor.android.adio.forms.ValidationResult;

import rx.functions.Action1;

public interface FormCallback extends Action1<ValidationResult> {

}
