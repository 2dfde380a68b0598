/*
 * Immutable state for a text field with a hint, its text and a validation result; create always
 * starts with no error by using ValidationState.none().
 */
package com.welvenor.android.adio.forms.view.states;

public class ValidatedTextState implements ViewState {
  public final String hint;
  public final String text;
  public final ValidationState validation;

  private ValidatedTextState(String hint, String text, ValidationState validation) {
    this.hint = hint;
    this.text = text;
    this.validation = validation;
  }

  public static ValidatedTextState create(String hint, String text) {
    return new ValidatedTextState(hint, text, ValidationState.none());
  }
}
