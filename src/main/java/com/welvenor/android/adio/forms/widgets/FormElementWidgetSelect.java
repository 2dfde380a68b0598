/*
 * Dropdown form element. Its choices come from the field itself or, when the field has none, from
 * the ChoicesLoader keyed by the field's callback id. Every choice list passes through
 * choicesSubject, a BehaviorSubject whose first subscriber hands it to setChoices. setValue
 * subscribes too, so a stored value is applied only once choices exist and again for every later
 * list. Picks and restored values are published as ValueUpdates on valueSubject, with settingValue
 * marking restored ones. The retry button shows progress and requests the choices again.
 */
package com.welvenor.android.adio.forms.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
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

public class FormElementWidgetSelect extends SingleSelect implements FormElementWidget {

    @Inject
    ChoicesLoader service;

    /**
     * The field's callback id, used as the key for every loadChoices request.
     */
    private String formElementId;

    private rx.subjects.BehaviorSubject<FormElementWidget.ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();
    private boolean settingValue = false;

    /**
     * Replays the latest list to new subscribers, so a setValue call made after loading is applied
     * at once.
     */
    private rx.subjects.BehaviorSubject<List<JsonResource<com.welvenor.android.adio.forms.FormElement>>> choicesSubject;


    public FormElementWidgetSelect(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        // Injection must happen here, before create calls bindFormElement, which may use service.
        AppComponent.getComponent().injectSelectWidget(this);

        choicesSubject = rx.subjects.BehaviorSubject.create();
        // setChoices subscribes first, so each list reaches it before the handlers added by
        // setValue.
        choicesSubject.subscribe((rx.functions.Action1<List<JsonResource<com.welvenor.android.adio.forms.FormElement>>>) this::setChoices);
    }

    public static FormElementWidgetSelect create(Context context, DropdownElement field) {
        FormElementWidgetSelect dropDownElement = new FormElementWidgetSelect(context);
        dropDownElement.bindFormElement(field);

        return dropDownElement;
    }

    private void bindFormElement(DropdownElement field) {
        formElementId = field.getCallback();
        setup(field.getLabel(), field.getHint(), field.getConstraints());

        // Inline choices skip the service load; a null or empty list falls through to the request.
        if (field.getChoices() != null && !field.getChoices().isEmpty()) {
            choicesSubject.onNext(field.getChoices());
            return;
        }

        // Progress is shown before the asynchronous request is made.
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
        // choice's id, text and label, with the flag set to true.
        JsonResource<com.welvenor.android.adio.forms.FormElement> selectedChoice = getSelectedChoice();
        return selectedChoice == null
                ? new ChoiceValue(null, false)
                : new ChoiceValue(selectedChoice.getId(), true, selectedChoice.getAttributes().getText(),
                selectedChoice.getAttributes().getLabel());
    }

    @Override
    public FormElement.FormElementFactory getDeserializer() {
        return ChoiceValue.factory();
    }

    @Override
    public rx.Observable<ValueUpdate> observeValueChanges() {
        return valueSubject;
    }

    @Override
    public void setValue(FormElement formElement) {
        // The value is applied once the choices are available
        choicesSubject.subscribe((rx.functions.Action1<List<JsonResource<com.welvenor.android.adio.forms.FormElement>>>) choices -> {
            settingValue = true;
            // The cast happens inside the handler, so a wrong element type throws only when a
            // choice list arrives.
            ChoiceValue choiceValue = (ChoiceValue) formElement;

            // A value without a choice leaves the selection unchanged and emits nothing.
            if (choiceValue.getChoice() != null) {
                setSelectedChoice(choiceValue.getChoice());
                notifyValueChanged();
            }

            // This handler runs for the current list and again for each later list, such as one
            // loaded after a retry.
            settingValue = false;
        });
    }

    @Override
    public void showError(String errorMessage) {
        super.showError2(errorMessage);
    }

    @Override
    public void clear() {
        super.clearError();
    }

    @Override
    public void onChoicePicked(Dialog choicesDialog, JsonResource<com.welvenor.android.adio.forms.FormElement> selectedChoice) {
        super.onChoicePicked(choicesDialog, selectedChoice);
        // Emits after the base class records the pick, so getValue already returns the new choice.
        notifyValueChanged();
    }

    private void notifyValueChanged() {
        valueSubject.onNext(new ValueUpdate(getValue(), settingValue));
    }

    /**
     * Instance field initializers run before the constructor body, so this listener exists before
     * create calls bindFormElement.
     */
    private ResultListener<List<JsonResource<com.welvenor.android.adio.forms.FormElement>>> choicesCallback = new ResultListener<List<JsonResource<com.welvenor.android.adio.forms.FormElement>>>() {

        @Override
        public void onResult(List<JsonResource<com.welvenor.android.adio.forms.FormElement>> result) {
            choicesSubject.onNext(result);
        }

        @Override
        public void onComplete() {
            // Each onComplete call shows the error layout, whose retry button reloads the choices.
            showErrorLayout();
        }
    };

    @OnClick(R.id.btn_retry)
    public void onRetryPressed() {
        // Repeats the bindFormElement load with the same id and callback.
        getFormElementData();
    }

    private void getFormElementData() {
        showProgress();
        service.loadChoices(formElementId, choicesCallback);
    }
}
