/*
 * Range select events built through the static factories. A receiver tells them apart with
 * instanceof and reads first and second only from PairChoice.
 */
package com.welvenor.android.adio.forms.view.actions;

/**
 * Events of a range select: a pair of keys picked, the choices asked for again, or the range
 * cleared.
 */
public abstract class ChoiceAction implements FormAction {

  public static ChoiceAction createPair(String first, String second) {
    return new PairChoice(first, second);
  }

  public static ChoiceAction createNone() {
    return new NoneChoice();
  }

  public static class PairChoice extends ChoiceAction {
    public final String first;
    public final String second;

    /**
     * Package-private constructor, so code outside this package gets a PairChoice only through
     * createPair.
     */
    PairChoice(String first, String second) {
      this.first = first;
      this.second = second;
    }
  }

  public static class NoneChoice extends ChoiceAction {
  }

  public static class DefaultChoice extends ChoiceAction {
  }
}
