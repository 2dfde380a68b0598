/*
 * Provides a compact form element whose full membership form lives in a Dialog opened by an expand
 * button. The dialog holds two card-number parts, first and last name, and an agreement checkbox.
 * bindModel fills titles, hints and the checkbox label from an HKSMembershipData model, sets up a
 * validator when constraints exist, and subscribes to each input so that every edit emits a
 * ValueUpdate carrying a PhoneContact built from all five inputs. setValue writes the five inputs
 * with settingValue raised, so the emissions it triggers are marked as programmatic. Errors show
 * in a text view on the compact layout, not inside the dialog.
 */
package com.welvenor.android.adio.forms.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory;
import com.welvenor.android.adio.forms.adapters2.PhoneContact;
import com.welvenor.android.adio.forms.field.HKSMembershipData;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.validation.Validator;
import com.welvenor.android.adio.utils.ViewFinder;
import com.welvenor.android.adio.utils.ui.CheckboxWidget;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

import rx.Observable;

public class MembershipWidget extends FrameLayout implements FormElementWidget {

    /**
     * Replays the latest ValueUpdate to each new subscriber of observeValueChanges.
     */
    private rx.subjects.BehaviorSubject<ValueUpdate> valueChanges = rx.subjects.BehaviorSubject.create();

    private TextInputEditText firstCardNumberInput;
    private TextInputLayout firstCardNumberLayout;
    private TextInputEditText secondCardNumberInput;
    private TextInputLayout secondCardNumberLayout;
    private TextInputWidget firstNameInput;
    private TextInputWidget lastNameInput;
    private CheckboxWidget agreementCheckbox;
    private TextView titleView;
    private TextView dialogTitleView;
    private TextView descriptionView;

    private TextView validationErrorView;
    private Validator validator;
    /**
     * True only while setValue runs; the text-change subscriptions fired by its setText calls read
     * this flag through notifyValueChanged.
     */
    private boolean settingValue;

    public MembershipWidget(Context context) {
        super(context);
        setUpViews(context);
    }

    private void setUpViews(Context context) {
        // attachToRoot is true, so the short layout becomes this FrameLayout's child and findView
        // can search it through this.
        LayoutInflater.from(context).inflate(R.layout.adio_form_element_hks_membership_short, this, true);
        // One dialog is created per widget and keeps its inputs across show and dismiss, so values
        // typed earlier are still there when it is reopened.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.adio_form_element_hks_membership_long);

        final Button open = ViewFinder.findView(this, R.id.btn_hks_expand);
        open.setOnClickListener((View view) -> dialog.show());
        final Button close = dialog.findViewById(R.id.btn_close);
        close.setOnClickListener(view -> dialog.dismiss());

        titleView = ViewFinder.findView(this, R.id.tv_title);
        // Both layouts use the id tv_title, so the title is looked up separately in the compact
        // view and in the dialog and set twice in bindModel.
        dialogTitleView = dialog.findViewById(R.id.tv_title);
        descriptionView = dialog.findViewById(R.id.tv_description);

        firstCardNumberInput = dialog.findViewById(R.id.tiet_card_number_first);
        firstCardNumberLayout = dialog.findViewById(R.id.til_card_number_first);
        secondCardNumberInput = dialog.findViewById(R.id.tiet_card_number_second);
        secondCardNumberLayout = dialog.findViewById(R.id.til_card_number_second);
        firstNameInput = dialog.findViewById(R.id.tiw_first_name);
        lastNameInput = dialog.findViewById(R.id.tiw_last_name);
        agreementCheckbox = dialog.findViewById(R.id.hks_agreement);
        // Unlike the inputs, the error view is looked up in the compact layout, so errors stay
        // visible while the dialog is closed.
        validationErrorView = ViewFinder.findView(this, R.id.tv_validation_error_message);

        // TYPE_CLASS_NUMBER without the decimal or signed flags asks for a digits-only keyboard
        // for both card-number parts.
        firstCardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        secondCardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        setFocusableInTouchMode(true);
    }

    public static MembershipWidget create(Context context, HKSMembershipData model) {
        MembershipWidget membershipWidget = new MembershipWidget(context);
        membershipWidget.bindModel(model);
        return membershipWidget;
    }

    public void bindModel(HKSMembershipData model) {
        setupValidator(model.getConstraints());
        String title = getResources().getString(R.string.adio_hks_membership_title);
        titleView.setText(title);
        dialogTitleView.setText(title);
        descriptionView.setText(model.getDescription());
        firstCardNumberLayout.setHint(model.getLabelMembership());
        secondCardNumberLayout.setHint(model.getPlaceholderMembership());
        firstNameInput.setInputHint(model.getPlaceholderName());
        lastNameInput.setInputHint(model.getPlaceholderSurname());
        agreementCheckbox.setLabelWithConstraints(model.getTitle(), model.getConstraints());

        // RxTextView emits the current text as soon as it is subscribed; skip(1) drops that first
        // event so binding the model emits no ValueUpdate.
        RxTextView.textChangeEvents(firstCardNumberInput).skip(1).subscribe(textChangeEvent -> notifyValueChanged());
        RxTextView.textChangeEvents(secondCardNumberInput).skip(1).subscribe(textChangeEvent -> notifyValueChanged());
        RxTextView.textChangeEvents(firstNameInput.getEditText()).skip(1).subscribe(textChangeEvent -> notifyValueChanged());
        RxTextView.textChangeEvents(lastNameInput.getEditText()).skip(1).subscribe(textChangeEvent -> notifyValueChanged());
        // The checkbox listener has no skip, so it only reports real check changes, including
        // those made by setChecked in setValue.
        agreementCheckbox.addListener(checked -> notifyValueChanged());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public FormElement getValue() {
        // Card-number parts are read straight from the EditTexts as strings, so leading zeros are
        // kept and empty fields give empty strings.
        return new PhoneContact(firstCardNumberInput.getText().toString(),
                secondCardNumberInput.getText().toString(),
                firstNameInput.getCurrentInput(),
                lastNameInput.getCurrentInput(),
                agreementCheckbox.isChecked());
    }

    @Override
    public FormElementFactory getDeserializer() {
        return PhoneContact.factory();
    }

    @Override
    public Observable<ValueUpdate> observeValueChanges() {
        return valueChanges;
    }

    @Override
    public void setValue(FormElement element) {
        settingValue = true;
        // Throws ClassCastException for any element that is not a PhoneContact.
        PhoneContact membershipData = (PhoneContact) element;

        firstCardNumberInput.setText(membershipData.getNumberPart1());
        secondCardNumberInput.setText(membershipData.getNumberPart2());
        firstNameInput.setText(membershipData.getFirstName());
        lastNameInput.setText(membershipData.getLastName());
        agreementCheckbox.setChecked(membershipData.getVerify());
        settingValue = false;
    }

    @Override
    public void showError(String error) {
        // A valid result arrives here as an empty string, which leaves the view visible but blank;
        // only clear hides it again.
        validationErrorView.setVisibility(VISIBLE);
        validationErrorView.setText(error);
    }

    @Override
    public void clear() {
        validationErrorView.setVisibility(GONE);
    }

    private void notifyValueChanged() {
        // Each change rebuilds the whole PhoneContact from all five inputs instead of sending only
        // the edited field.
        valueChanges.onNext(new ValueUpdate(getValue(), settingValue));
    }

    private void setupValidator(ConstraintMap constraints) {
        // With null or empty constraints the validator field stays null and only a debug line is
        // logged.
        if (constraints == null || constraints.isEmpty()) {
            timber.log.Timber.d("No constraints (%s) found for form element %s, skipping validator setup.",
                    constraints,
                    this);
        } else {
            // The callback routes both outcomes through showError, passing the result's message
            // when it is invalid.
            validator = new Validator(constraints, validationResult -> {
                if (validationResult.isValid()) {
                    showError("");
                } else {
                    showError(validationResult.getErrorMessage());
                }
            });
        }
    }
}
