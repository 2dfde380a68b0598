/*
 * Price-range widget that keeps two text inputs and a price graph in step and emits LabelAction
 * events from the inputs. Typing in either input reparses both inputs and moves the graph's
 * selected range. Moving the graph writes the value back into the matching input, and two flags
 * stop each side from feeding back into the other. setViewState pushes graph data, labels, input
 * texts and validation into the views, writing each one only when it differs, and text changes
 * raised while rendering are not emitted.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.view.actions.LabelAction;
import com.welvenor.android.adio.forms.view.states.GraphState;
import com.welvenor.android.adio.forms.view.states.ValidationState;
import com.welvenor.android.adio.utils.ui.FontTextView;
import com.welvenor.android.adio.utils.ui.PriceGraph;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

/**
 * Shows a graph of prices on the screen and lets the user select a range.
 * <p>
 * Values changed from the graph are dispatched as value events as well.
 */
public class FormElementWidgetGraphPriceRange extends BaseMviWidget<LabelAction, GraphState> {
  @BindView(R.id.tiw_min) TextInputWidget minElementTextInputWidget;
  @BindView(R.id.ftv_connect_label) FontTextView connectLabelTextView;
  @BindView(R.id.tiw_max) TextInputWidget maxElementTextInputWidget;
  @BindView(R.id.tv_validation_error_message) TextView validationErrorTextView;
  @BindView(R.id.tv_approx_results_num) TextView approxResultsNumTextView;
  @BindView(R.id.tv_approx_results_label) TextView approxResultsLabelTextView;
  @BindView(R.id.price_graph) PriceGraph priceGraph;
  // used to prevent infinite circular calls between text change listeners and changing graph bars
  private boolean updatingFromGraph = false;
  /**
   * Set while a text change is moving the graph, so graph callbacks then skip rewriting the
   * inputs.
   */
  private boolean updatingFromText = false;

  public FormElementWidgetGraphPriceRange(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.adio_form_element_graph_price_range, this, true);
    // Must come after the inflate so that the bound views exist.
    ButterKnife.bind(this);

    setFocusableInTouchMode(true);

    minElementTextInputWidget.setInputType(InputType.TYPE_CLASS_TEXT);
    maxElementTextInputWidget.setInputType(InputType.TYPE_CLASS_TEXT);
    minElementTextInputWidget.getEditText().setTextColor(getResources().getColor(R.color.adio_graph_price_range_form_element_input_text_color));
    maxElementTextInputWidget.getEditText().setTextColor(getResources().getColor(R.color.adio_graph_price_range_form_element_input_text_color));

    minElementTextInputWidget.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    maxElementTextInputWidget.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

    RxTextView
        .textChanges(minElementTextInputWidget.getEditText())
        .doOnNext($ -> {
          // The flag stays set for the whole graph update, so if the graph reports changes back at
          // once, its listener sees the flag and does not rewrite the text being typed.
          updatingFromText = true;
          if (!updatingFromGraph) {
            updatePriceGraphFromInputs();
          }
          updatingFromText = false;
        })
        .subscribe($ -> {
          // Skips events caused by setViewState writing text, so rendered state is not sent back
          // as user input.
          if (!isRenderingState()) {
            // The minimum input emits a secondary action; the maximum input below emits a primary
            // one.
            eventsSubject.onNext(LabelAction.createSecondary($.toString()));
          }
        });

    RxTextView
        .textChanges(maxElementTextInputWidget.getEditText())
        .doOnNext($ -> {
          updatingFromText = true;
          if (!updatingFromGraph) {
            updatePriceGraphFromInputs();
          }
          updatingFromText = false;
        })
        .subscribe($ -> {
          if (!isRenderingState()) {
            eventsSubject.onNext(LabelAction.createPrimary($.toString()));
          }
        });

    // Skips the text write when the change started in an input; the approximate result count is
    // refreshed either way.
    priceGraph.setOnMinValueChangedListener(value -> {
      updatingFromGraph = true;
      if (!updatingFromText) {
        minElementTextInputWidget.setText(String.valueOf(value));
      }
      updatingFromGraph = false;
      updateApproxResults();
    });

    priceGraph.setOnMaxValueChangedListener(value -> {
      updatingFromGraph = true;
      if (!updatingFromText) {
        maxElementTextInputWidget.setText(String.valueOf(value));
      }
      updatingFromGraph = false;
      updateApproxResults();
    });
  }

  private void updateApproxResults() {
    approxResultsNumTextView.setText(String.format("%d", priceGraph.getApproxResultsNum()));
  }

  /**
   * Any input that does not parse as a long, such as "12a" or a value past Long.MAX_VALUE, falls
   * back to the graph's limit on its side. For example, a minimum of "abc" and a maximum of "500"
   * select from getLimitMinValue() to 500.
   */
  private void updatePriceGraphFromInputs() {
    long newMin;
    long newMax;

    try {
      newMin = Long.parseLong(minElementTextInputWidget.getText());
    } catch (NumberFormatException e) {
      newMin = priceGraph.getLimitMinValue();
    }

    try {
      newMax = Long.parseLong(maxElementTextInputWidget.getText());
    } catch (NumberFormatException e) {
      newMax = priceGraph.getLimitMaxValue();
    }

    priceGraph.setSelectedValues(newMin, newMax);
    updateApproxResults();
  }

  @Override
  void setViewState(GraphState viewState) {
    // Replaces the range data only when it differs, then refreshes the approximate result count.
    if (!viewState.graph.equals(priceGraph.getRangeData())) {
      priceGraph.setRangeData(viewState.graph);
      updateApproxResults();
    }

    // Each view is written only when its current value differs, so unchanged values do not raise
    // text changes or graph updates.
    if (!minElementTextInputWidget.getHint().equals(viewState.title)) {
      minElementTextInputWidget.setHint(viewState.title);
    }

    if (!approxResultsLabelTextView.getText().equals(viewState.key)) {
      approxResultsLabelTextView.setText(viewState.key);
    }

    if (!connectLabelTextView.getText().equals(viewState.subtitle)) {
      connectLabelTextView.setText(viewState.subtitle);
    }

    // caption fills the minimum input and footer fills the maximum one.
    if (!minElementTextInputWidget.getText().equals(viewState.caption)) {
      minElementTextInputWidget.setText(viewState.caption);
    }

    if (!maxElementTextInputWidget.getText().equals(viewState.footer)) {
      maxElementTextInputWidget.setText(viewState.footer);
    }

    // tag carries the validation result.
    setupValidationState(viewState.tag);
  }

  private void setupValidationState(ValidationState validation) {
    // An error shows the message; otherwise the message view is removed from the layout with GONE.
    if (validation.hasError) {
      showValidationError(validation.errorMessage);
    } else {
      hideValidationError();
    }
  }

  private void showValidationError(String message) {
    validationErrorTextView.setVisibility(VISIBLE);
    validationErrorTextView.setText(message);
  }

  private void hideValidationError() {
    validationErrorTextView.setVisibility(GONE);
  }
}
