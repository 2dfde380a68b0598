/*
 * Binds each view field of the graph price-range widget by id from the source view and clears them
 * all on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type, and
 * its message quotes the field name, so the layout must contain all seven ids. Binding must run
 * after the layout is inflated. After unbind the widget's view fields are null, and a second
 * unbind throws.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.FontTextView;
import com.welvenor.android.adio.utils.ui.PriceGraph;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

public class FormElementWidgetGraphPriceRange_ViewBinding<T extends FormElementWidgetGraphPriceRange>
    implements Unbinder {
  protected T target;

  /**
   * When bound with ButterKnife.bind(this), as init does after inflating, the source is the widget
   * itself.
   */
  public FormElementWidgetGraphPriceRange_ViewBinding(T target, View source) {
    this.target = target;

    target.minElementTextInputWidget =
        Utils.findRequiredViewAsType(source, R.id.tiw_min, "field 'minElementTextInputWidget'",
                                    TextInputWidget.class);
    target.connectLabelTextView =
        Utils.findRequiredViewAsType(source, R.id.ftv_connect_label, "field 'connectLabelTextView'",
                                    FontTextView.class);
    target.maxElementTextInputWidget =
        Utils.findRequiredViewAsType(source, R.id.tiw_max, "field 'maxElementTextInputWidget'",
                                    TextInputWidget.class);
    target.validationErrorTextView =
        Utils.findRequiredViewAsType(source, R.id.tv_validation_error_message,
                         "field 'validationErrorTextView'",
                         TextView.class);
    target.approxResultsNumTextView =
        Utils.findRequiredViewAsType(source, R.id.tv_approx_results_num,
                                    "field 'approxResultsNumTextView'", TextView.class);
    target.approxResultsLabelTextView =
        Utils.findRequiredViewAsType(source, R.id.tv_approx_results_label,
                         "field 'approxResultsLabelTextView'", TextView.class);
    target.priceGraph =
        Utils.findRequiredViewAsType(source, R.id.price_graph, "field 'priceGraph'", PriceGraph.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops every view reference, so the widget no longer holds its views.
    target.minElementTextInputWidget = null;
    target.connectLabelTextView = null;
    target.maxElementTextInputWidget = null;
    target.validationErrorTextView = null;
    target.approxResultsNumTextView = null;
    target.approxResultsLabelTextView = null;
    target.priceGraph = null;

    this.target = null;
  }
}
