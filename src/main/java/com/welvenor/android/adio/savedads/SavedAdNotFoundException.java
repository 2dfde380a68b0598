/*
 * IllegalStateException subtype that DeleteSavedAdUseCase treats as a successful delete.
 */
package com.welvenor.android.adio.savedads;

public class SavedAdNotFoundException extends IllegalStateException {
  public SavedAdNotFoundException() {
  }

  public SavedAdNotFoundException(String message) {
    super(message);
  }
}
