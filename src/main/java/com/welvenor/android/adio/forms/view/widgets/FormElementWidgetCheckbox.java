/*
 * Single checkbox form element. It renders a FieldState's option label, checked flag and
 * validation error into a CheckboxWidget, and turns each checked change the widget reports into a
 * ToggleAction dispatched as a view event.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;

import com.welvenor.android.adio.forms.view.actions.ToggleAction;
import com.welvenor.android.adio.forms.view.states.ExtendedOptionState;
import com.welvenor.android.adio.forms.view.states.FieldState;
import com.welvenor.android.adio.forms.view.states.ValidationState;
import com.welvenor.android.adio.forms.view.widgets.helperviews.CheckboxWidget;

public class FormElementWidgetCheckbox extends BaseMviWidget<ToggleAction, FieldState> {

    private CheckboxWidget checkboxWidget;

    public FormElementWidgetCheckbox(final Context context) {
        super(context);
        initView();
    }

    @Override
    void setViewState(final FieldState viewState) {
        // field supplies the label and the checked flag; tag carries the validation state.
        updateCheckbox(viewState.field);
        updateValidationState(viewState.tag);
    }

    private void initView() {
        checkboxWidget = CheckboxWidget.create(getContext());
        addView(checkboxWidget);
        // The subscription lasts as long as the checkbox does, and each emitted checked value is
        // dispatched unchanged.
        checkboxWidget
                .observeChecked()
                .subscribe(isChecked -> {
                    dispatchViewEvent(ToggleAction.create(isChecked));
                });
    }

    private void updateCheckbox(final ExtendedOptionState option) {
        checkboxWidget.setLabel(option.label);
        checkboxWidget.setChecked(option.selected);
    }

    private void updateValidationState(final ValidationState validationState) {
        if (validationState.hasError) {
            // With an error the message is shown on the checkbox; otherwise any error shown before
            // is hidden.
            checkboxWidget.showError(validationState.errorMessage);
        } else {
            checkboxWidget.hideError();
        }
    }
}
