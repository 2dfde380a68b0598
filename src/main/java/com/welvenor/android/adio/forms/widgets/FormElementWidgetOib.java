/*
 * Numeric text form element. It wraps a FormElementWidgetTextInput, an error label and a button
 * that opens a URL from string resources. Each text change after the first becomes a ValueUpdate
 * on a BehaviorSubject. The update carries a TextValue of the current input and the settingValue
 * flag that setValue raises while writing a stored value. bindData hands the field's constraints,
 * hint and optional suffix to the inner input, which validates on its own.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.TextValue;
import com.welvenor.android.adio.forms.field.FooterField;
import com.welvenor.android.adio.utils.ViewFinder;

public class FormElementWidgetOib extends FrameLayout implements FormElementWidget {

    private FormElementWidgetTextInput textInput;
    private TextView errorView;
    private Button oibButton;
    private boolean settingValue;

    private rx.subjects.BehaviorSubject<FormElementWidget.ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();

    public FormElementWidgetOib(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.adio_form_element_oib, this, true);
        textInput = (FormElementWidgetTextInput) ViewFinder.findView(this, R.id.form_element_widget_text_input);
        // Sets the number input class on the inner edit text, which selects a numeric keyboard.
        textInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        errorView = (TextView) ViewFinder.findView(this, R.id.tv_validation_error_message);

        oibButton = (Button) ViewFinder.findView(this, R.id.btn_oib_link);

        // Opens the resource URL with an ACTION_VIEW intent. startActivity throws
        // ActivityNotFoundException when no app can handle it.
        oibButton.setOnClickListener(v -> {
            String url = context.getString(R.string.adio_form_element_oib_link_url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        });

        com.jakewharton.rxbinding.widget.RxTextView
                .textChangeEvents(textInput.getEditText())
                .skip(1)
                .subscribe((rx.functions.Action1<TextViewTextChangeEvent>) textViewTextChangeEvent -> {
                    // settingValue is true here only when the change fires synchronously inside
                    // setValue.
                    valueSubject.onNext(new FormElementWidget.ValueUpdate(getValue(), settingValue));
                });
    }

    public static FormElementWidgetOib create(Context context, FooterField field) {
        FormElementWidgetOib formElementOIBView = new FormElementWidgetOib(context);
        formElementOIBView.bindData(field);

        return formElementOIBView;
    }


    public void bindData(FooterField field) {
        // bindWithHint also sets up the inner validator and its own text-change subscription,
        // separate from the one in initView.
        textInput.bindWithHint(field.getConstraints(), field.getHint(), field.hasSuffix() ? field.getSuffix() : null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public FormElement getValue() {
        return new TextValue(textInput.getCurrentInput());
    }

    @Override
    public FormElement.FormElementFactory getDeserializer() {
        return TextValue.factory();
    }

    @Override
    public rx.Observable<FormElementWidget.ValueUpdate> observeValueChanges() {
        return valueSubject;
    }

    @Override
    public void setValue(FormElement formElement) {
        // Raised before the text is written so that a text-change event fired during the write is
        // marked as programmatic.
        settingValue = true;
        // The cast throws ClassCastException for any other element type.
        TextValue textValue = (TextValue) formElement;

        textInput.setText(textValue.getText());

        settingValue = false;
    }

    @Override
    public void showError(String errorMessage) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(errorMessage);
    }

    @Override
    public void clear() {
        // Only hides the error; the entered text is kept.
        errorView.setVisibility(View.GONE);
    }
}
