/*
 * Immutable event holding the picked option's text in a public final field.
 */
package com.welvenor.android.adio.forms.view.actions;

/**
 * The option with this value was picked.
 */
public class TextAction implements SectionAction {
  public final String text;

  public TextAction(String text) {
    this.text = text;
  }
}
