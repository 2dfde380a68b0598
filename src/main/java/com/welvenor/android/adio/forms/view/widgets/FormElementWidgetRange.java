/*
 * Two-field range input: a min and a max TextInputWidget in an inflated layout, rendered from a
 * DetailState and reporting edits as LabelAction events. The min field shows title as its hint and
 * caption as its text. The max field shows subtitle and footer, and both fields share description
 * as their suffix. Edits to min become secondary actions and edits to max become primary ones.
 * Subclasses choose the keyboard input type through getInputType, which the constructor calls for
 * both fields.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.view.actions.LabelAction;
import com.welvenor.android.adio.forms.view.states.DetailState;
import com.welvenor.android.adio.forms.view.states.ValidationState;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

public abstract class FormElementWidgetRange extends BaseMviWidget<LabelAction, DetailState> {

    @BindView(R.id.tiw_min)
    TextInputWidget minElementTextInputWidget;
    @BindView(R.id.tiw_max)
    TextInputWidget maxElementTextInputWidget;
    @BindView(R.id.tv_validation_error_message)
    TextView validationErrorTextView;

    public FormElementWidgetRange(final Context context) {
        super(context);
        initView(context);
    }

    @Override
    void setViewState(final DetailState viewState) {
        // Each setter runs only when the shown value differs, so a value already displayed is not
        // written into the field again.
        if (!minElementTextInputWidget.getHint().equals(viewState.title)) {
            minElementTextInputWidget.setHint(viewState.title);
        }
        if (!minElementTextInputWidget.getSuffix().equals(viewState.description)) {
            minElementTextInputWidget.setSuffix(viewState.description);
        }
        if (!minElementTextInputWidget.getText().equals(viewState.caption)) {
            minElementTextInputWidget.setText(viewState.caption);
        }

        if (!maxElementTextInputWidget.getHint().equals(viewState.subtitle)) {
            maxElementTextInputWidget.setHint(viewState.subtitle);
        }
        if (!maxElementTextInputWidget.getSuffix().equals(viewState.description)) {
            maxElementTextInputWidget.setSuffix(viewState.description);
        }
        if (!maxElementTextInputWidget.getText().equals(viewState.footer)) {
            maxElementTextInputWidget.setText(viewState.footer);
        }
        // The error label below both fields reflects tag.
        setupValidationState(viewState.tag);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.adio_form_element_range, this, true);
        ButterKnife.bind(this);

        // Lets the widget itself take focus when touched.
        setFocusableInTouchMode(true);

        // textChanges emits the current text on subscribe and then each change. Each one is
        // forwarded only while isRenderingState() returns false.
        RxTextView.textChanges(minElementTextInputWidget.getEditText())
                .subscribe(charSequence -> {
                    if (!isRenderingState()) {
                        eventsSubject.onNext(LabelAction.createSecondary((charSequence.toString())));
                    }
                });

        RxTextView.textChanges(maxElementTextInputWidget.getEditText())
                .subscribe(charSequence -> {
                    if (!isRenderingState()) {
                        eventsSubject.onNext(LabelAction.createPrimary((charSequence.toString())));
                    }
                });

        // getInputType is called during construction, before a subclass's own field initializers
        // have run, so overrides must not depend on subclass fields.
        minElementTextInputWidget.setInputType(getInputType());
        maxElementTextInputWidget.setInputType(getInputType());

        // Both keyboards show a Done action.
        minElementTextInputWidget.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        maxElementTextInputWidget.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    private void setupValidationState(final ValidationState validationState) {
        // With an error, the message appears in the label. Otherwise the label is set to GONE and
        // takes no space.
        if (validationState.hasError) {
            showValidationError(validationState.errorMessage);
        } else {
            hideValidationError();
        }
    }

    private void showValidationError(final String errorMessage) {
        validationErrorTextView.setVisibility(View.VISIBLE);
        validationErrorTextView.setText(errorMessage);
    }

    private void hideValidationError() {
        validationErrorTextView.setVisibility(View.GONE);
    }

    @Override
    protected boolean isTouchInterceptEnabled() {
        return false;
    }

    abstract int getInputType();
}
