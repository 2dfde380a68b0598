/*
 * Checkbox form element for an agreement. bindAgreement stores the agreement text and renders the
 * label, turning the first [label](url) link into a colored, clickable span. The value is a
 * ChoiceValue that pairs the stored text with the checked state. The overridden notifyListeners
 * publishes that value on a BehaviorSubject. The settingValue flag, raised by setValue, travels
 * with each update so observers can tell a programmatic change from another one.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.ChoiceValue;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.field.LegalAgreementCheckboxData;
import com.welvenor.android.adio.utils.ui.CheckboxWidget;
import com.welvenor.android.adio.utils.ui.NoUnderlineUrlSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormElementWidgetLegalAgreement extends CheckboxWidget implements FormElementWidget {

    /**
     * A BehaviorSubject replays the latest update to each new subscriber of observeValueChanges.
     * It starts empty, so nothing is replayed before the first notifyListeners call.
     */
    private rx.subjects.BehaviorSubject<FormElementWidget.ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();
    private String agreementText;
    /**
     * True only while setValue is running; it is copied into each ValueUpdate built in
     * notifyListeners.
     */
    private boolean settingValue;

    public FormElementWidgetLegalAgreement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public FormElementWidgetLegalAgreement(Context context) {
        this(context, null);
    }

    public FormElementWidgetLegalAgreement(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static FormElementWidgetLegalAgreement create(Context context, String agreementText, LegalAgreementCheckboxData checkboxData) {
        FormElementWidgetLegalAgreement formElementLegalAgreementView = new FormElementWidgetLegalAgreement(context);
        formElementLegalAgreementView.bindAgreement(context, agreementText, checkboxData);

        return formElementLegalAgreementView;
    }

    /**
     * Without a [label](url) match, the label view shows the plain label text.
     */
    public void bindAgreement(Context context, String agreementText, LegalAgreementCheckboxData checkboxData) {
        // getValue sends this text in the same ChoiceValue slot that the select widget fills with
        // a choice id.
        this.agreementText = agreementText;

        String linkUrl = checkboxData.getLinkUrl();
        String labelText = checkboxData.getLabel();

        // The first [label](url) link in the label becomes a colored, clickable span
        Pattern pattern = Pattern.compile("\\[(.*?)\\]\\((.*?)\\)");
        Matcher matcher = pattern.matcher(labelText);
        if (matcher.find()) {
            String linkLabel = matcher.group(1);

            labelText = matcher.replaceFirst(linkLabel);
            SpannableString spannable = new SpannableString(labelText);

            // Both spans cover the range from matcher.start() to matcher.start() plus the label
            // length in the rewritten text. For the example above that is 13 to 18.
            spannable.setSpan(new ForegroundColorSpan(android.support.v4.content.ContextCompat.getColor(context, R.color.adio_legal_agreement_cb_label_link)), matcher.start(), matcher.start() + linkLabel.length(), 0);
            spannable.setSpan(new NoUnderlineUrlSpan(linkUrl), matcher.start(), matcher.start() + linkLabel.length(), 0);

            getLabelView().setText(spannable);
            // Without LinkMovementMethod the URL span would not react to taps and the text would
            // only be colored.
            getLabelView().setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            getLabelView().setText(labelText);
        }
    }

    @Override
    public View getView() {
        return this;
    }


    @Override
    public FormElement getValue() {
        return new ChoiceValue(agreementText, getCheckBox().isChecked());
    }

    @Override
    public FormElement.FormElementFactory getDeserializer() {
        return ChoiceValue.factory();
    }

    @Override
    public rx.Observable<FormElementWidget.ValueUpdate> observeValueChanges() {
        return valueSubject;
    }

    @Override
    public void setValue(FormElement formElement) {
        settingValue = true;
        // The cast throws ClassCastException for any other element type. A null choice or null
        // attributes leave the checkbox as it is.
        ChoiceValue choiceValue = (ChoiceValue) formElement;
        if (choiceValue.getChoice() != null && choiceValue.getChoice().getAttributes() != null) {
            // settingValue is raised around this call so any update emitted while it runs is
            // marked as programmatic.
            getCheckBox().setChecked(choiceValue.getChoice().getAttributes().isSelected());
        }

        settingValue = false;
    }

    @Override
    public void showError(String errorMessage) {
        super.showError(errorMessage);
    }

    @Override
    public void clear() {
        // Only hides the error; the checked state is kept.
        super.hideError();
    }

    @Override
    protected void notifyListeners(Boolean isChecked) {

        super.notifyListeners(isChecked);
        // getValue is read after the base listeners run, so the update carries the checked state
        // just set.
        valueSubject.onNext(new FormElementWidget.ValueUpdate(getValue(), settingValue));
    }

}
