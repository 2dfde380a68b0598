/*
 * A two-sided choice range widget that wraps the inherited range view in a state switcher. Picking
 * a pair dispatches a pair ChoiceAction, and a retry dispatches an empty one. Each
 * ListingScreenState sets the switcher state, the two hints and the dialog data from the current
 * selections.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;

import com.welvenor.android.adio.forms.view.actions.ChoiceAction;
import com.welvenor.android.adio.forms.view.states.ListingScreenState;
import com.welvenor.android.adio.forms.view.widgets.helperviews.StateSwitcherWidget;

public class SelectRangeWidget
    extends FormElementWidgetDoubleSelect<ChoiceAction, ListingScreenState> {

  public SelectRangeWidget(Context context) {
    super(context);
    // Field initializers have run by this point, so retryListener is already set when showDialog
    // registers it.
    showDialog();
  }

  private StateSwitcherWidget stateSwitcher;
  private StateSwitcherWidget.RetryListener retryListener = () ->
      dispatchViewEvent(ChoiceAction.createNone());

  private void showDialog() {
    stateSwitcher = new StateSwitcherWidget(getContext());
    stateSwitcher.setRetryListener(retryListener);
    // rangeWidget comes from the superclass and must exist once super returns.
    stateSwitcher.getContentContainer().addView(rangeWidget);

    addView(stateSwitcher);
    setListener((leftSelected, rightSelected) ->
        dispatchViewEvent(ChoiceAction.createPair(leftSelected, rightSelected))
    );
  }

  @Override void setViewState(ListingScreenState stateData) {
    // A null selection leaves its hint empty; otherwise the hint is the label of the selected
    // option, for example the label of options entry 2 when leftSelection is 2.
    String hintLeft = "";
    if (stateData.leftSelection != null) {
      hintLeft = stateData.options.get(stateData.leftSelection).label;
    }

    String hintRight = "";
    if (stateData.rightSelection != null) {
      hintRight = stateData.options.get(stateData.rightSelection).label;
    }

    stateSwitcher.setViewState(stateData.itemState);
    setHintsAndLabels(stateData.leftLabel, hintLeft, stateData.rightLabel, hintRight);
    setDialogData(stateData.title, stateData.leftLabel, stateData.rightLabel,
        stateData.options, stateData.leftSelection, stateData.rightSelection);

  }
}
