package com.welvenor.android.adio.forms.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.welvenor.android.adio.AdioInjector;
import com.welvenor.android.adio.forms.ChoiceAttributes;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.ChoiceValue;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.filter.fields.DropdownElement;
import com.welvenor.android.adio.service.ChoicesLoader;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.ui.SingleSelect;

import java.util.List;

import javax.inject.Inject;

/**
 * Dropdown form element whose choices come either from the field definition or from ChoicesLoader.
 * Both paths feed choicesSubject, and its subscription forwards them to setChoices.
 */
public class FormElementWidgetSelect extends SingleSelect implements FormElementWidget {

    @Inject
    ChoicesLoader service;

    private String formElementId;

    private rx.h.a_2<FormElementWidget.ValueUpdate> valueSubject = rx.h.a_2.k();
    private boolean settingValue = false;

    private rx.h.a_2<List<JsonResource<ChoiceAttributes>>> choicesSubject;


    public FormElementWidgetSelect(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        AdioInjector.getComponent().inject(this);

        // Assigned here, before bindFormElement runs from create, so the setChoices subscription
        // exists before any choices are pushed.
        choicesSubject = rx.h.a_2.k();
        choicesSubject.b((rx.b.b_2<List<JsonResource<ChoiceAttributes>>>) this::setChoices);
    }

    public static FormElementWidgetSelect create(Context context, DropdownElement field) {
        FormElementWidgetSelect dropDownElement = new FormElementWidgetSelect(context);
        dropDownElement.bindFormElement(field);

        return dropDownElement;
    }

    private void bindFormElement(DropdownElement field) {
        formElementId = field.getCallback();
        setup(field.getLabel(), field.getHint(), field.getConstraints());

        // Choices given inline take priority. A null or empty list falls through to a remote load
        // keyed by formElementId.
        if (field.getChoices() != null && !field.getChoices().isEmpty()) {
            choicesSubject.onNext(field.getChoices());
            return;
        }

        showProgress();
        service.loadChoices(formElementId, choicesCallback);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public FormElement getValue() {
        // With no selection the value is ChoiceValue(null, false). Otherwise it carries the picked
        // choice's id, text and subtitle, with the flag set to true.
        JsonResource<ChoiceAttributes> selectedChoice = getSelectedChoice();
        return selectedChoice == null
                ? new ChoiceValue(null, false)
                : new ChoiceValue(selectedChoice.getId(), true, selectedChoice.getAttributes().getText(),
                selectedChoice.getAttributes().getSubtitle());
    }

    @Override
    public FormElement.Factory getDeserializer() {
        return ChoiceValue.factory();
    }

    @Override
    public rx.e_2<ValueUpdate> observeValueChanges() {
        return valueSubject;
    }

    @Override
    public void setValue(FormElement formElement) {
        // The value is applied once the choices are available
        choicesSubject.b((rx.b.b_2<List<JsonResource<ChoiceAttributes>>>) choices -> {
            // settingValue is true only while this callback runs, so notifyValueChanged marks the
            // update as programmatic rather than user-picked.
            settingValue = true;
            ChoiceValue choiceValue = (ChoiceValue) formElement;

            // A value without a choice leaves the current selection as it is and emits nothing.
            if (choiceValue.getChoice() != null) {
                setSelectedChoice(choiceValue.getChoice());
                notifyValueChanged();
            }

            settingValue = false;
        });
    }

    @Override
    public void showValidationError(String errorMessage) {
        super.showSelectionError(errorMessage);
    }

    @Override
    public void clear() {
        super.clearError();
    }

    @Override
    public void onChoicePicked(Dialog choicesDialog, JsonResource<ChoiceAttributes> selectedChoice) {
        super.onChoicePicked(choicesDialog, selectedChoice);
        notifyValueChanged();
    }

    private void notifyValueChanged() {
        valueSubject.onNext(new ValueUpdate(getValue(), settingValue));
    }

    /**
     * Both the initial load and a retry reuse this listener, so a result from either one goes
     * through choicesSubject.
     */
    private ResultListener<List<JsonResource<ChoiceAttributes>>> choicesCallback = new ResultListener<List<JsonResource<ChoiceAttributes>>>() {

        @Override
        public void onResult(List<JsonResource<ChoiceAttributes>> result) {
            choicesSubject.onNext(result);
        }

        @Override
        public void onComplete() {
            showErrorLayout();
        }
    };

    @OnClick
    public void onRetryPressed() {
        getFormElementData();
    }

    /**
     * Shows progress before requesting again, using the same id as the initial load.
     */
    private void getFormElementData() {
        showProgress();
        service.loadChoices(formElementId, choicesCallback);
    }
}
