/*
 * Immutable wrapper of one ExtendedOptionState; create is the only way to build it and always sets
 * tag to ValidationState.none().
 */
package com.welvenor.android.adio.forms.view.states;

/**
 * State of a single checkbox, which starts with no validation error.
 */
public class FieldState implements ViewState {
  public final ExtendedOptionState field;
  public final ValidationState tag;

  private FieldState(ExtendedOptionState field, ValidationState tag) {
    this.field = field;
    this.tag = tag;
  }

  public static FieldState create(ExtendedOptionState field) {
    return new FieldState(field, ValidationState.none());
  }
}
