/*
 * Single select events from three factories, of which only NamedAction carries data. createRetry
 * builds a ShowAction and createHide a HideAction, so receivers must match on these class names,
 * not on the factory names.
 */
package com.welvenor.android.adio.forms.view.actions;

/**
 * Events of a single select: an option picked by name, the choices asked for again, or the
 * selection cleared.
 */
public abstract class VisibilityAction implements FormAction {

  public static VisibilityAction createNamed(String name) {
    return new NamedAction(name);
  }

  public static VisibilityAction createRetry() {
    return new ShowAction();
  }

  public static VisibilityAction createHide() {
    return new HideAction();
  }

  public static class NamedAction extends VisibilityAction {
    public final String name;

    NamedAction(String name) {
      this.name = name;
    }
  }

  public static class ShowAction extends VisibilityAction {
  }

  public static class HideAction extends VisibilityAction {
  }
}
