/*
 * Single text-field form element. It renders a ValidatedTextState's hint, text and validation
 * error into a TextInputWidget and an error label, and reports each edit as a TitledAction title
 * event. The field uses a numeric keyboard with a Done action.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.view.actions.TitledAction;
import com.welvenor.android.adio.forms.view.states.ValidatedTextState;
import com.welvenor.android.adio.forms.view.states.ValidationState;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

public class FormElementWidgetText extends BaseMviWidget<TitledAction, ValidatedTextState> {

    @BindView(R.id.tiw_text)
    TextInputWidget textInputWidget;
    @BindView(R.id.tv_validation_error_message)
    TextView validationErrorTextView;

    public FormElementWidgetText(final Context context) {
        super(context);
        initView(context);
    }

    @Override
    void setViewState(final ValidatedTextState viewState) {
        // Values are written only when they differ, so an unchanged hint or text is not set again.
        if (!textInputWidget.getHint().equals(viewState.hint)) {
            textInputWidget.setHint(viewState.hint);
        }
        if (!textInputWidget.getText().equals(viewState.text)) {
            textInputWidget.setText(viewState.text);
        }
        setupValidationState(viewState.validation);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.adio_form_element_text, this, true);
        ButterKnife.bind(this);

        // Lets the widget itself take focus when touched.
        setFocusableInTouchMode(true);

        // textChanges emits the current text on subscribe and then each change. Each one is sent
        // only while isRenderingState() returns false.
        RxTextView.textChanges(textInputWidget.getEditText())
                .subscribe(charSequence -> {
                    if (!isRenderingState()) {
                        eventsSubject.onNext(TitledAction.createTitle((charSequence.toString())));
                    }
                });

        // The number input class makes the keyboard offer digits.
        textInputWidget.setInputType(InputType.TYPE_CLASS_NUMBER);
        textInputWidget.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    private void setupValidationState(final ValidationState validationState) {
        // A hidden error uses GONE, so the label takes no space.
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
}
