/*
 * Immutable field state for a single select. The factory fixes the validation tag to none and
 * works out hasSubtitle once, from the subtitle.
 */
package com.welvenor.android.adio.forms.view.states;

/**
 * The field of a single select: its hint (title), the selected label (subtitle), if any, and no
 * validation error.
 */
public class HeaderState {
  public final String title;
  public final String subtitle;
  public final boolean hasSubtitle;
  public final ValidationState tag;

  private HeaderState(String title, String subtitle) {
    this.title = title;
    this.subtitle = subtitle;
    // A null subtitle gives false. An empty string still counts as present and gives true.
    this.hasSubtitle = subtitle != null;
    this.tag = ValidationState.none();
  }

  public static HeaderState create(String title, String subtitle) {
    return new HeaderState(title, subtitle);
  }
}
