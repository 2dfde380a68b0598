/*
 * Text input event; receivers check for TitleAction and read its title, and createTitle is the
 * only way to build one from outside the package.
 */
package com.welvenor.android.adio.forms.view.actions;

/**
 * Events of a text input.
 */
public abstract class TitledAction implements FormAction {

  public static TitledAction createTitle(String title) {
    return new TitleAction(title);
  }

  /**
   * The text was changed to title.
   */
  public static class TitleAction extends TitledAction {
    public final String title;

    TitleAction(String title) {
      this.title = title;
    }
  }
}
