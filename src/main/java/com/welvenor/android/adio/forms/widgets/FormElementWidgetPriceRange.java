/*
 * Builds a price-range form widget with minimum and maximum number inputs and a currency button,
 * and reports its value as a RangeValue holding both parsed amounts and the picked currency id.
 * Currency choices come either inline from the PlaceholderElement or from ChoicesLoader. Both
 * paths feed choicesSubject, whose subscriber stores the list, picks the default currency and
 * shows the content layout. Use create() so bind() runs right after construction, while the view
 * animator shows progress during a load and a layout with a retry button. Edits and currency picks
 * push ValueUpdates onto valueSubject.
 */
package com.welvenor.android.adio.forms.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.RangeValue;
import com.welvenor.android.adio.forms.filter.fields.PlaceholderElement;
import com.welvenor.android.adio.service.ChoicesLoader;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.NumberFormatter;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.NumberInputWidget;
import com.welvenor.android.adio.utils.ui.choicepicker.ChoicePickerDialog;

import java.util.List;

import javax.inject.Inject;

public class FormElementWidgetPriceRange
    extends FrameLayout
    implements FormElementWidget, ChoicePickerDialog.ChoicePickerListener {

  /**
   * Filled by the AppComponent injection in init and used only by getFormElementData to fetch
   * currencies by elementKey.
   */
  @Inject
  ChoicesLoader formService;

  @BindView(R.id.fewni_price_min)
  NumberInputWidget textPriceMin;

  @BindView(R.id.fewni_price_max)
  NumberInputWidget textPriceMax;

  @BindView(R.id.view_animator)
  BetterViewAnimator viewAnimator;

  private String elementKey;
  @BindView(R.id.btn_currency)
  Button btnCurrency;
  @BindView(R.id.tv_validation_error_message)
  TextView errorTextView;


  /**
   * A BehaviorSubject replays the latest ValueUpdate to each new subscriber, and
   * observeValueChanges hands it out directly.
   */
  private rx.subjects.BehaviorSubject<FormElementWidget.ValueUpdate> valueSubject =
      rx.subjects.BehaviorSubject.create();

  /**
   * Stays null until choicesSubject first emits.
   */
  private List<JsonResource<FormElement>> choices;

  /**
   * Stays null while no non-empty choice list has arrived, and getValue then reports a null
   * currency id.
   */
  private JsonResource<FormElement> selectedChoice;

  /**
   * True only while setValueAmount or setValueCurrency is writing, so any ValueUpdate raised
   * during that write is marked as coming from setValue rather than from the user.
   */
  private boolean settingValue;

  /**
   * Attached to the button only in updateCurrency, so it can rely on choices and selectedChoice
   * being set; the current id lets the dialog preselect it, and this widget gets the result in
   * onChoicePicked.
   */
  private View.OnClickListener currencyClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      new ChoicePickerDialog(
          getContext(),
          choices,
          selectedChoice.getId(),
          getContext().getString(R.string.adio_currency_picker_dialog_title),
          getContext().getString(R.string.adio_currency_picker_dialog_close_btn_text),
          FormElementWidgetPriceRange.this
      ).show();
    }
  };
  /**
   * A BehaviorSubject, so a subscriber added later, as in setValue, still receives the list that
   * already arrived.
   */
  private rx.subjects.BehaviorSubject<List<JsonResource<FormElement>>> choicesSubject;

  public FormElementWidgetPriceRange(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    // Injection runs before inflation so formService is ready if bind starts a load.
    AppComponent.getComponent().injectPriceRangeWidget(this);
    LayoutInflater.from(context).inflate(R.layout.adio_form_element_price_range, this, true);
    ButterKnife.bind(this);
    setFocusableInTouchMode(true);
    // Created here, before bind can call onNext with inline choices.
    choicesSubject = rx.subjects.BehaviorSubject.create();
    choicesSubject.subscribe(choices -> {
      this.choices = choices;
      // An empty list leaves the currency unset and the button without a click listener, but the
      // content layout is still shown.
      if (!choices.isEmpty()) {
        updateCurrency();
      }
      viewAnimator.setDisplayedChildId(R.id.ll_content_layout);
    });
  }

  public static FormElementWidgetPriceRange create(Context context,
                                                   PlaceholderElement priceField) {
    FormElementWidgetPriceRange widget = new FormElementWidgetPriceRange(context);
    widget.bind(priceField);
    return widget;
  }

  private void bind(PlaceholderElement priceField) {
    // The callback value is the key passed to ChoicesLoader, and a blank one means there is
    // nothing to load.
    elementKey = priceField.getCallback();

    textPriceMin.setup(
        priceField.getConstraints(),
        priceField.getPlaceholderMin(),
        null
    );

    textPriceMax.setup(
        priceField.getConstraints(),
        priceField.getPlaceholderMax(),
        null
    );

    // if we are given choices use them
    if (priceField.getChoices() != null && !priceField.getChoices().isEmpty()) {
      choicesSubject.onNext(priceField.getChoices());

      // we search for elements, so try downloading data
    } else if (!StringUtils.isBlank(elementKey)) {
      getFormElementData();

    } else {
      // With no inline choices and no key there is no currency at all, so getValue always reports
      // a null currency id.
      btnCurrency.setVisibility(View.GONE);
    }

    textPriceMin.addListener(value -> notifyValueChanged());
    textPriceMax.addListener(value -> notifyValueChanged());
  }

  private void updateCurrency() {
    selectedChoice = findSelectedChoice(choices);
    btnCurrency.setOnClickListener(currencyClickListener);
    String text = formatCurrencyLabel(selectedChoice.getAttributes());
    textPriceMin.setSuffix(text);
    textPriceMax.setSuffix(text);
  }

  /**
   * Returns the first choice flagged selected, or the first choice when none is; the list must not
   * be empty because get(0) runs first. Example: for EUR, USD (selected), GBP (selected) it
   * returns USD.
   */
  private JsonResource<FormElement> findSelectedChoice(List<JsonResource<FormElement>>
                                                           choices) {
    JsonResource<FormElement> choice = choices.get(0);
    for (JsonResource<FormElement> ch : choices) {
      if (ch.getAttributes().isSelected()) {
        choice = ch;
        break;
      }
    }
    return choice;
  }

  /**
   * Prefers the short label and falls back to the full label when the short one is blank, so short
   * "€" with label "Euro" gives "€".
   */
  private String formatCurrencyLabel(FormElement choice) {
    return StringUtils.isBlank(choice.getShortLabel()) ? choice.getLabel()
        : choice.getShortLabel();
  }

  @Override
  public void onChoicePicked(Dialog dialog, JsonResource<FormElement> choice) {
    selectedChoice = choice;
    String text1 = formatCurrencyLabel(choice.getAttributes());
    textPriceMin.setSuffix(text1);
    textPriceMax.setSuffix(text1);
    dialog.dismiss();
    notifyValueChanged();
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public com.welvenor.android.adio.forms.adapters2.FormElement getValue() {
    // Both inputs are parsed from their current text on every call, so the value always reflects
    // what is on screen.
    return new RangeValue(NumberFormatter.parseDouble(textPriceMin.getCurrentInput()),
        NumberFormatter.parseDouble(textPriceMax.getCurrentInput()),
        selectedChoice != null ? selectedChoice.getId() : null);
  }

  @Override
  public com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory getDeserializer() {
    return RangeValue.factory();
  }

  @Override
  public rx.Observable<FormElementWidget.ValueUpdate> observeValueChanges() {
    return valueSubject;
  }

  @Override
  public void setValue(com.welvenor.android.adio.forms.adapters2.FormElement value) {
    // Only a RangeValue is accepted; any other FormElement throws ClassCastException.
    RangeValue rangeValue = (RangeValue) value;

    // Amounts need no choices, so they are written at once.
    setValueAmount(rangeValue);

    // do not set the value instantly, as we might not have currencies at
    // the point of calling this function, but we will have them at some point
    choicesSubject.subscribe(choices -> {
      // Because choicesSubject is a BehaviorSubject, this runs immediately when a list already
      // arrived, otherwise on the first emission.
      setValueCurrency(rangeValue);
    });
  }

  @Override
  public void showError(String error) {
    errorTextView.setVisibility(VISIBLE);
    errorTextView.setText(error);
  }

  @Override
  public void clear() {
    // Only hides the error message; the entered amounts and currency stay as they are.
    errorTextView.setVisibility(GONE);
  }

  private void notifyValueChanged() {
    valueSubject.onNext(new FormElementWidget.ValueUpdate(getValue(), settingValue));
  }

  /**
   * A bound that formats to a blank string leaves that input's current text untouched instead of
   * clearing it.
   */
  private void setValueAmount(RangeValue rangeValue) {
    settingValue = true;
    String minAsString = NumberFormatter.formatDouble(rangeValue.getMin());
    if (!StringUtils.isBlank(minAsString)) {
      textPriceMin.setText(minAsString);
    }

    String maxAsString = NumberFormatter.formatDouble(rangeValue.getMax());
    if (!StringUtils.isBlank(maxAsString)) {
      textPriceMax.setText(maxAsString);
    }
    settingValue = false;
  }

  private void setValueCurrency(RangeValue rangeValue) {
    settingValue = true;
    // The loop does not stop at a match, so the last choice with the id wins; with no match,
    // including a null currency id, the earlier selection is kept.
    for (JsonResource<FormElement> choice : choices) {
      if (choice.getId().equals(rangeValue.getCurrencyId())) {
        this.selectedChoice = choice;
      }
    }
    if (selectedChoice != null) {
      String text = formatCurrencyLabel(selectedChoice.getAttributes());
      textPriceMin.setSuffix(text);
      textPriceMax.setSuffix(text);
    }
    settingValue = false;
  }

  /**
   * onResult pushes the loaded list through choicesSubject, whose subscriber shows the content;
   * onComplete switches to the layout holding the retry button.
   */
  private ResultListener<List<JsonResource<FormElement>>> fetchCallback =
      new ResultListener<List<JsonResource<FormElement>>>() {
        @Override
        public void onResult(List<JsonResource<FormElement>> choices) {
          choicesSubject.onNext(choices);
        }

        @Override
        public void onComplete() {
          viewAnimator.setDisplayedChildId(R.id.fl_error_layout);
        }
      };

  @OnClick(R.id.btn_retry)
  public void onRetryPressed() {
    getFormElementData();
  }

  /**
   * Shows the progress layout before starting the load; retry reuses this same path.
   */
  private void getFormElementData() {
    viewAnimator.setDisplayedChildId(R.id.fl_progress_layout);
    formService.loadChoices(elementKey, fetchCallback);
  }
}
