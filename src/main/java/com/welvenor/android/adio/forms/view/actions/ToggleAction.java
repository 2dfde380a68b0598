/*
 * Immutable checkbox event. The private constructor leaves create as the only way to build one,
 * and getEnabled returns the state passed in.
 */
package com.welvenor.android.adio.forms.view.actions;

/**
 * A checkbox was checked or unchecked.
 */
public class ToggleAction implements FormAction {
  private final boolean enabled;

  private ToggleAction(boolean enabled) {
    this.enabled = enabled;
  }

  public static ToggleAction create(boolean enabled) {
    return new ToggleAction(enabled);
  }

  public boolean getEnabled() {
    return enabled;
  }
}
