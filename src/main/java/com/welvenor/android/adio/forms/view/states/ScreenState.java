/*
 * Immutable state for a single select, made only through four factories. Empty and error states
 * hold null texts, a header with neither hint nor selection, and an immutable empty list. The two
 * content factories differ only in whether the header shows a selected label. In both, the title
 * given fills the dialog title (subtitle) and the header hint.
 */
package com.welvenor.android.adio.forms.view.states;

import java.util.Collections;
import java.util.List;

/**
 * State of a single select: which layout shows (content), the field (header), the dialog title
 * (subtitle) and the options.
 */
public class ScreenState implements ViewState {
  public final String key;
  public final String subtitle;
  public final HeaderState header;
  public final ItemState content;
  public final List<OptionState> items;

  private ScreenState(String key, String subtitle, HeaderState header, ItemState content,
                      List<OptionState> items) {
    this.key = key;
    this.subtitle = subtitle;
    this.header = header;
    this.content = content;
    this.items = items;
  }

  public static ScreenState createEmpty() {
    return new ScreenState(null, null, HeaderState.create(null, null),
        new ItemState.EmptyState(), Collections.<OptionState>emptyList());
  }

  public static ScreenState createError() {
    return new ScreenState(null, null, HeaderState.create(null, null),
        new ItemState.ErrorState(), Collections.<OptionState>emptyList());
  }

  /**
   * Use this when a value is already chosen. A non-null selectedLabel makes header.hasSubtitle
   * true.
   */
  public static ScreenState createWithHeader(String key, String title, String selectedLabel,
                                             List<OptionState> items) {
    return new ScreenState(key, title, HeaderState.create(title, selectedLabel),
        new ItemState.ContentState(), items);
  }

  /**
   * The header has no selected label, so hasSubtitle is false even if an item in items is marked
   * selected.
   */
  public static ScreenState createWithItems(String key, String title, List<OptionState> items) {
    return new ScreenState(key, title, HeaderState.create(title, null),
        new ItemState.ContentState(), items);
  }
}
