/*
 * Immutable view state of a min/max input pair that can only be made through create.
 */
package com.welvenor.android.adio.forms.view.states;

/**
 * State of a min/max input pair: the hints (title for min, subtitle for max), the shared suffix
 * (description), the texts (caption for min, footer for max) and no validation error.
 */
public class DetailState implements ViewState {
  public final String title;
  public final String subtitle;
  public final String description;
  public final String caption;
  public final String footer;
  public final ValidationState tag;

  private DetailState(String title, String subtitle, String description, String caption,
                      String footer, ValidationState tag) {
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.caption = caption;
    this.footer = footer;
    this.tag = tag;
  }

  public static DetailState create(String title, String subtitle, String description,
                                   String caption, String footer) {
    // create always attaches ValidationState.none(), so a state carrying a validation error cannot
    // be built through this class; the private constructor takes tag only for this call.
    return new DetailState(title, subtitle, description, caption, footer, ValidationState.none());
  }
}
