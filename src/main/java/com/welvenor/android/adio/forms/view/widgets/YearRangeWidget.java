/*
 * A year range widget built on the double-select base, with options listed in descending order and
 * the range view added directly. Picked values are parsed to integers and sent as a
 * YearRangeEvent. Each RangeSelectState sets the hints and dialog data from its option indices.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;

import com.welvenor.android.adio.forms.view.actions.FormAction;
import com.welvenor.android.adio.forms.view.actions.YearRangeEvent;
import com.welvenor.android.adio.forms.view.states.RangeSelectState;
import com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect.SortDirection;

/**
 * Unlike SelectRangeWidget, this has no state switcher; rangeWidget is added directly.
 */
public class YearRangeWidget
    extends FormElementWidgetDoubleSelect<FormAction, RangeSelectState> {

  public YearRangeWidget(Context context) {
    super(context);
    init();
  }

  private void init() {
    addView(rangeWidget);
    setSortOrder(SortDirection.DESCENDING);

    setListener((leftSelected, rightSelected) -> {
      // A side with no pick stays null. A value such as "42" becomes 42, and a value that isn't a
      // number throws NumberFormatException.
      Integer left = leftSelected == null ? null : Integer.parseInt(leftSelected);
      Integer right = rightSelected == null ? null : Integer.parseInt(rightSelected);
      dispatchViewEvent(new YearRangeEvent(left, right));
    });
  }

  @Override
  void setViewState(RangeSelectState stateData) {
    // A null index leaves its hint empty; otherwise the hint is the label of that option.
    String hintLeft = "";
    if (stateData.leftIndex != null) {
      hintLeft = stateData.options.get(stateData.leftIndex).label;
    }

    String hintRight = "";
    if (stateData.rightIndex != null) {
      hintRight = stateData.options.get(stateData.rightIndex).label;
    }

    setHintsAndLabels(stateData.leftHint, hintLeft, stateData.rightHint, hintRight);
    setDialogData(stateData.title, stateData.leftHint, stateData.rightHint,
        stateData.options, stateData.leftIndex, stateData.rightIndex);
  }
}
