/*
 * The three subclasses carry no data, so a widget picks its layout by the runtime type alone.
 */
package com.welvenor.android.adio.forms.view.states;

/**
 * Which layout a state switcher shows: content, progress (empty) or error.
 */
public abstract class ItemState {

  public static class ContentState extends ItemState {
  }

  public static class EmptyState extends ItemState {
  }

  public static class ErrorState extends ItemState {
  }
}
