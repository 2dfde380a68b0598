/*
 * Checkbox list events built by three factories. A receiver checks the subclass and reads text,
 * plus flagged for FlaggedValueAction, only where that class declares them.
 */
package com.welvenor.android.adio.forms.view.actions;

/**
 * Events of a checkbox list: one value checked or unchecked, a text typed, or a retry with no
 * value.
 */
public abstract class ValueAction implements FormAction {

  public static ValueAction createFlagged(String text, boolean flagged) {
    return new FlaggedValueAction(text, flagged);
  }

  public static ValueAction createText(String text) {
    return new TextValueAction(text);
  }

  public static ValueAction createEmpty() {
    return new NoValueAction();
  }

  public static class FlaggedValueAction extends ValueAction {
    public final String text;
    public final boolean flagged;

    /**
     * flagged is the state the option named by text was switched to; for example,
     * createFlagged("red", false) reports red as unchecked.
     */
    FlaggedValueAction(String text, boolean flagged) {
      this.text = text;
      this.flagged = flagged;
    }
  }

  public static class TextValueAction extends ValueAction {
    public final String text;

    TextValueAction(String text) {
      this.text = text;
    }
  }

  /**
   * Carries no fields, so it can only be matched by its type.
   */
  public static class NoValueAction extends ValueAction {
  }
}
