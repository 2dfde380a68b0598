/*
 * Implements a price form widget: a NumberInputWidget for the amount and a button that opens a
 * currency picker dialog. Currencies come inline from the PickerField or are loaded through
 * ChoicesLoader by the field's callback key. With neither, the currency button is hidden. Each
 * list emitted on currenciesSubject is stored, picks the flagged currency or else the first, sets
 * that as the amount's suffix and shows the content view. Text edits and currency picks publish a
 * MoneyValue of amount and currency id on valueSubject. setValue sets the amount at once but
 * applies the currency only after a currency list has been emitted.
 */
package com.welvenor.android.adio.forms.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.field.PickerField;
import com.welvenor.android.adio.forms.adapters2.MoneyValue;
import com.welvenor.android.adio.service.ChoicesLoader;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.NumberInputWidget;
import com.welvenor.android.adio.utils.ui.choicepicker.ChoicePickerDialog;

import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

public class FormElementWidgetPrice extends FrameLayout implements FormElementWidget,
    ChoicePickerDialog.ChoicePickerListener {

    @Inject
    ChoicesLoader formDataService;
    @BindView(R.id.view_animator)

    BetterViewAnimator viewAnimator;
    @BindView(R.id.niw_price)
    NumberInputWidget textPrice;
    @BindView(R.id.btn_currency)
    Button btnCurrency;
    private rx.subjects.BehaviorSubject<ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();
    /**
     * A BehaviorSubject, so the setValue subscription still sees a list emitted before it
     * subscribed.
     */
    private rx.subjects.BehaviorSubject<List<JsonResource<FormElement>>>
        currenciesSubject;
    /**
     * Null until the first currency list arrives. getValue then reports a null currency id.
     */
    private JsonResource<FormElement> selectedCurrency;
    private String dataKey;
    private List<JsonResource<FormElement>> currencies;
    /**
     * Passes the current currency's id so the dialog can preselect it. The listener is attached
     * only in updateCurrencySuffix, once a list exists.
     */
    private OnClickListener currencyClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            ChoicePickerDialog dialog = new ChoicePickerDialog(getContext(),
                currencies,
                selectedCurrency.getId(),
                getContext().getString(
                    R.string.adio_currency_picker_dialog_title),
                getContext().getString(
                    R.string.adio_currency_picker_dialog_close_btn_text),
                FormElementWidgetPrice.this);
            dialog.show();
        }
    };
    /**
     * True only while setValueAmount or setValueCurrency runs. It is passed along with each
     * ValueUpdate.
     */
    private boolean updatingValue;

    public FormElementWidgetPrice(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        AppComponent.getComponent().injectPriceWidget(this);
        LayoutInflater.from(context).inflate(R.layout.adio_form_element_price, this, true);
        ButterKnife.bind(this);
        setFocusableInTouchMode(true);
        currenciesSubject = rx.subjects.BehaviorSubject.create();
        currenciesSubject.subscribe((rx.functions.Action1<List<JsonResource<FormElement>>>) choices -> {
            currencies = choices;
            updateCurrencySuffix();
            viewAnimator.setDisplayedChildId(R.id.ll_content_layout);
        });
    }

    public static FormElementWidgetPrice create(Context context, PickerField field) {
        FormElementWidgetPrice control = new FormElementWidgetPrice(context);
        control.bindData(field);
        return control;
    }

    /**
     * Three cases: non-empty inline choices are emitted immediately, a non-blank key triggers a
     * load, and otherwise the currency button is hidden.
     */
    private void bindData(PickerField field) {
        dataKey = field.getCallback();
        textPrice.setup(field.getConstraints(), field.getLabel(), null);
        if (field.getChoices() != null && !field.getChoices().isEmpty()) {
            currenciesSubject.onNext(field.getChoices());
        } else if (!StringUtils.isBlank(dataKey)) {
            getFormElementData();
        } else {
            btnCurrency.setVisibility(GONE);
        }
        // Every text change publishes the whole current MoneyValue.
        textPrice.addListener(sequence -> notifyValueChanged());
    }

    private void updateCurrencySuffix() {
        selectedCurrency = findSelectedCurrency(currencies);
        btnCurrency.setOnClickListener(currencyClickListener);
        textPrice.setSuffix(currencyLabel(selectedCurrency.getAttributes()));
    }

    /**
     * Returns the first flagged currency, or else the first in the list. For [EUR, USD selected]
     * it gives USD; with nothing flagged it gives EUR. The list must not be empty, which both
     * emission paths ensure.
     */
    private JsonResource<FormElement> findSelectedCurrency(
        List<JsonResource<FormElement>> currencies) {

        JsonResource<FormElement> selectedCurrency = currencies.get(0);
        for (JsonResource<FormElement> currency : currencies) {
            if (currency.getAttributes().isSelected()) {
                selectedCurrency = currency;
                break;
            }
        }

        return selectedCurrency;
    }

    /**
     * Prefers the short label and falls back to the full label when the short one is blank.
     */
    private String currencyLabel(FormElement currency) {
        return StringUtils.isBlank(currency.getShortLabel())
               ? currency.getLabel()
               : currency.getShortLabel();
    }

    private void selectCurrency(JsonResource<FormElement> currency) {
        selectedCurrency = currency;

        String suffix = currencyLabel(currency.getAttributes());

        textPrice.setSuffix(suffix);
    }

    /**
     * The dialog does not close itself here; this callback dismisses it after applying the pick.
     */
    @Override
    public void onChoicePicked(Dialog dialog,
                               JsonResource<FormElement> picked) {
        selectCurrency(picked);
        dialog.dismiss();
        notifyValueChanged();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public com.welvenor.android.adio.forms.adapters2.FormElement getValue() {
        // A null default means an empty or non-numeric amount is reported as null.
        return new MoneyValue(textPrice.getNumericValueOrDefault((Double)null),
            selectedCurrency != null ? selectedCurrency.getId() : null);
    }

    @Override
    public void showError(String error) {
        textPrice.setError(error);
    }

    @Override
    public void clear() {
        textPrice.clearError();
    }

    @Override
    public com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory getDeserializer() {
        return MoneyValue.factory();
    }

    @Override
    public rx.Observable<ValueUpdate> observeValueChanges() {
        return valueSubject;
    }

    @Override
    public void setValue(com.welvenor.android.adio.forms.adapters2.FormElement value) {
        MoneyValue moneyValue = (MoneyValue)value;
        setValueAmount(moneyValue);
        // Runs at once if currencies were already emitted, otherwise on arrival, and again for
        // each later list.
        currenciesSubject.subscribe((rx.functions.Action1<List<JsonResource<FormElement>>>) currencies -> setValueCurrency(moneyValue));
    }

    private void notifyValueChanged() {
        valueSubject.onNext(new ValueUpdate(getValue(), updatingValue));
    }

    /**
     * With the default locale's format and at most two decimals, 1234.567 is shown as 1,234.57 in
     * an English locale. A null amount leaves the text as it is.
     */
    private void setValueAmount(MoneyValue moneyValue) {
        updatingValue = true;

        if (moneyValue.getAmount() != null) {
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);

            textPrice.setText(df.format(moneyValue.getAmount()));
        }

        updatingValue = false;
    }

    /**
     * An id not present in currencies leaves the current selection unchanged. Nothing is
     * published.
     */
    private void setValueCurrency(MoneyValue moneyValue) {
        updatingValue = true;

        if (moneyValue.getCurrencyId() != null) {
            for (JsonResource<FormElement> currency : currencies) {
                if (currency.getId().equals(moneyValue.getCurrencyId())) {
                    selectCurrency(currency);
                    break;
                }
            }
        }

        updatingValue = false;
    }

    private ResultListener<List<JsonResource<FormElement>>> currenciesCallback = new ResultListener<List<JsonResource<FormElement>>>() {

        @Override
        public void onResult(List<JsonResource<FormElement>> result) {
            // An empty list would make findSelectedCurrency fail on get(0), so it is never
            // emitted.
            if (result.isEmpty()) {
                // No currencies to pick from: hide the currency button, as in bindData.
                btnCurrency.setVisibility(GONE);
                viewAnimator.setDisplayedChildId(R.id.ll_content_layout);
                return;
            }
            currenciesSubject.onNext(result);
        }

        @Override
        public void onComplete() {
            // Shows the error layout, whose retry button reloads through getFormElementData.
            viewAnimator.setDisplayedChildId(R.id.fl_error_layout);
        }
    };

    @OnClick(R.id.btn_retry)
    public void onRetryPressed() {
        getFormElementData();
    }

    /**
     * Shows progress until the callback replaces it with the content or error layout.
     */
    private void getFormElementData() {
        viewAnimator.setDisplayedChildId(R.id.fl_progress_layout);
        formDataService.loadChoices(dataKey, currenciesCallback);
    }
}
