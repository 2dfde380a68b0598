/*
 * Immutable checkbox option whose data sits in public final fields set once by the constructors.
 */
package com.welvenor.android.adio.forms.view.states;

/**
 * One checkbox: its value, label and checked flag, and the hint of its text input, which is
 * shown only when enabled.
 */
public class ExtendedOptionState {
  public final String value;
  public final String label;
  public final String description;
  public final boolean enabled;
  public final boolean selected;

  public ExtendedOptionState(String value, String label, boolean selected) {
    // Delegates with a null description and enabled false, so an option built this way never shows
    // its text input.
    this(value, label, null, false, selected);
  }

  public ExtendedOptionState(String value, String label, String description, boolean enabled,
                             boolean selected) {
    this.value = value;
    this.label = label;
    this.description = description;
    this.enabled = enabled;
    this.selected = selected;
  }
}
