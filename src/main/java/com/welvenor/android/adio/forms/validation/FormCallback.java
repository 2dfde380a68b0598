package com.welvenor.android.adio.forms.validation;

import com.welvenor.android.adio.forms.ValidationResult;

import rx.b.b_2;

/**
 * Declares nothing itself; all members come from the supertype, fixed to ValidationResult.
 */
public interface FormCallback extends b_2<ValidationResult> {

}
