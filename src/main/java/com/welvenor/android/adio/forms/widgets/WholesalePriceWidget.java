/*
 * Wholesale price input that converts an entered amount with a field's exchange rate and shows the
 * converted total; when the VAT box is checked, it also shows the net and VAT parts. bindPrice
 * sets the labels from an ExchangeRateField, subscribes to text and checkbox changes, and computes
 * the totals once. updateTotals stores the gross in priceValue and the VAT share in vatAmount
 * before formatting the views. getValue returns the entered amount in English number format with
 * the VAT flag, not the converted total, and no value changes are emitted.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory;
import com.welvenor.android.adio.forms.adapters2.PriceValue;
import com.welvenor.android.adio.forms.field.ExchangeRateField;
import com.welvenor.android.adio.utils.NumberFormatter;
import com.welvenor.android.adio.utils.RoundingUtils;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ViewFinder;
import com.welvenor.android.adio.utils.ui.NumericEditText;

import rx.Observable;

public class WholesalePriceWidget
    extends FrameLayout
    implements FormElementWidget {

  private TextView labelView;
  private NumericEditText numericInput;
  private CheckBox vatCheckBox;
  private TextView vatLabelView;
  private TextView exchangeRateView;
  private TextView exchangeAmountView;
  private TextView nettoView;
  private TextView vatView;
  private TextView errorView;
  /**
   * Holds the converted gross amount. updateTotals writes it and computeVat reads it, so it must
   * be updated before the VAT.
   */
  private double priceValue;
  private double vatAmount;
  private String currencyLabel;

  public static WholesalePriceWidget create(
      final Context context,
      final ExchangeRateField field
  ) {
    WholesalePriceWidget formWholesalePriceWidget = new WholesalePriceWidget(context);
    formWholesalePriceWidget.bindPrice(field);
    return formWholesalePriceWidget;
  }

  public WholesalePriceWidget(final Context context) {
    super(context);
    initViews(context);
  }

  private void initViews(final Context context) {
    LayoutInflater.from(context).inflate(R.layout.adio_form_element_wholesale_price, this, true);
    labelView = (TextView) ViewFinder.findView(this, R.id.tv_label);
    numericInput = (NumericEditText) ViewFinder.findView(this, R.id.numeric_edit_text);
    vatCheckBox = (CheckBox) ViewFinder.findView(this, R.id.cb_vat);
    vatLabelView = (TextView) ViewFinder.findView(this, R.id.tv_vat_checkbox);
    exchangeRateView = (TextView) ViewFinder.findView(this, R.id.tv_exchange_rate);
    exchangeAmountView = (TextView) ViewFinder.findView(this, R.id.tv_exchange_amount);
    nettoView = (TextView) ViewFinder.findView(this, R.id.tv_netto);
    vatView = (TextView) ViewFinder.findView(this, R.id.tv_vat);
    errorView = (TextView) ViewFinder.findView(this, R.id.tv_validation_error_message);
  }

  private void bindPrice(ExchangeRateField field) {

    labelView.setText(field.getLabel());

    // A blank currency label from the field falls back to a string resource.
    currencyLabel = !StringUtils.isBlank(field.getLabelCurrency()) ?
        field.getLabelCurrency() :
        getContext().getString(
            R.string.adio_default_wholesale_price_currency_label);

    // The input suffix is always the euro sign, while converted amounts are shown with
    // currencyLabel.
    numericInput.setSuffix("\u20ac");

    vatCheckBox.setChecked(field.isVat());
    vatLabelView.setText(field.getLabelCheckbox());
    exchangeRateView.setText(
        String.format(
            "%s %s %s",
            field.getLabelExchangeRate(),
            field.getExchangeRate(),
            currencyLabel
        )
    );

    // recompute on every change after the initial emission
    com.jakewharton.rxbinding.widget.RxTextView.afterTextChangeEvents(numericInput)
       .skip(1)
       .subscribe((fTextChangedEvent) -> updateTotals(field, vatCheckBox.isChecked()));

    // checkedChanges emits the current state on subscribe; skipping that first emission avoids
    // repeating the explicit updateTotals call below.
    com.jakewharton.rxbinding.widget.RxCompoundButton.checkedChanges(vatCheckBox)
       .skip(1)
       .subscribe((Boolean isChecked) -> updateTotals(
           field,
           vatCheckBox.isChecked()
       ));

    // One explicit computation fills the totals right after binding, because both streams drop
    // their first emission.
    updateTotals(field, vatCheckBox.isChecked());

  }

  private void updateTotals(final ExchangeRateField field, final boolean vatChecked) {
    // Order matters: computeVat reads priceValue, so the gross has to be stored first.
    priceValue = computeGross(field.getExchangeRate());

    vatAmount = computeVat(field.getVatRate());

    // Input 100 at a rate of 4.5, for example, gives a gross of 450, which RoundingUtils rounds to
    // two decimals for display.
    exchangeAmountView.setText(
        String.format(
            "%s %s %s",
            field.getLabelExchangedAmount(),
            RoundingUtils.round((float) priceValue, 2),
            currencyLabel
        )
    );

    // The net is the gross minus the VAT share, so a gross of 450 with a VAT of 75 shows 375. An
    // unchecked box shows dashes instead.
    if (vatChecked) {
      nettoView.setText(
          String.format(
              "%s %s %s",
              field.getLabelNetto(),
              RoundingUtils.round((float) (priceValue - vatAmount), 2),
              currencyLabel
          )
      );

      vatView.setText(
          String.format(
              "%s %s %s",
              field.getLabelVAT(),
              RoundingUtils.round((float) vatAmount, 2),
              currencyLabel
          )
      );
    } else {
      nettoView.setText("-");
      vatView.setText("-");
    }
  }

  private float computeGross(final float exchangeRate) {
    // A NaN numeric value counts as 0, so the totals show zero instead of NaN.
    return (float) (
        (!Double.isNaN(numericInput.getNumericValue()) ? numericInput.getNumericValue() : 0)
            * exchangeRate
    );
  }

  // VAT part contained in the gross amount
  private float computeVat(final float vatRate) {
    // For a gross of 450 at a rate of 0.2, this gives 450 / 1.2 * 0.2 = 75.
    return (float) (priceValue / (1 + vatRate) * vatRate);
  }

  @Override public View getView() {
    return this;
  }

  /**
   * Sends the typed text converted from locale format to English, not the converted amount.
   */
  @Override public FormElement getValue() {
    return new PriceValue(
        NumberFormatter.localeToEnglish(numericInput.getText().toString()),
        vatCheckBox.isChecked()
    );
  }

  @Override public FormElementFactory getDeserializer() {
    return PriceValue.factory();
  }

  @Override public Observable<ValueUpdate> observeValueChanges() {
    return Observable.empty();
  }

  @Override public void setValue(final FormElement value) {
    PriceValue priceValue = (PriceValue) value;
    // A null price or a blank formatted string leaves the input as is. The VAT box is set either
    // way, and if its state changes, the checkbox subscription reruns updateTotals.
    if (priceValue.getPrice() != null) {
      String formatted = NumberFormatter.formatDouble(priceValue.getPrice());
      if (!StringUtils.isBlank(formatted)) {
        numericInput.setText(formatted);
      }
    }
    vatCheckBox.setChecked(priceValue.getVat());
  }

  @Override public void showError(final String errorMessage) {
    // The error line is made visible and filled in; clear hides it again without erasing the text.
    errorView.setVisibility(VISIBLE);
    errorView.setText(errorMessage);
  }

  @Override public void clear() {
    errorView.setVisibility(GONE);
  }

}
