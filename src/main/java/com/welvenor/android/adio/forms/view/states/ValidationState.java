/*
 * Immutable validation result made of an error flag and an optional message. none() gives the
 * no-error case with a null message, and equals and hashCode both use the two fields, so equal
 * results match in sets and maps.
 */
package com.welvenor.android.adio.forms.view.states;

public class ValidationState {
  public final boolean hasError;
  public final String errorMessage;

  private ValidationState(boolean hasError, String errorMessage) {
    this.hasError = hasError;
    this.errorMessage = errorMessage;
  }

  public static ValidationState none() {
    return new ValidationState(false, null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ValidationState that = (ValidationState) o;

    if (hasError != that.hasError) return false;
    // Null-aware comparison: two null messages count as equal.
    return errorMessage != null ? errorMessage.equals(that.errorMessage) : that.errorMessage == null;

  }

  @Override
  public int hashCode() {
    int result = (hasError ? 1 : 0);
    result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
    return result;
  }
}
