/*
 * Each event carries one text value, and the concrete subclass, not a field, says which side it
 * came from.
 */
package com.welvenor.android.adio.forms.view.actions;

/**
 * Events of a two-sided input: the secondary (min) or the primary (max) text was changed.
 */
public abstract class LabelAction implements FormAction {
  public final String value;

  /**
   * Package-private constructors limit creation from other packages to createSecondary and
   * createPrimary; value holds the text as passed, unchanged.
   */
  LabelAction(String value) {
    this.value = value;
  }

  public static LabelAction createSecondary(String value) {
    return new SecondaryAction(value);
  }

  public static LabelAction createPrimary(String value) {
    return new PrimaryAction(value);
  }

  public static class SecondaryAction extends LabelAction {
    SecondaryAction(String value) {
      super(value);
    }
  }

  public static class PrimaryAction extends LabelAction {
    PrimaryAction(String value) {
      super(value);
    }
  }
}
