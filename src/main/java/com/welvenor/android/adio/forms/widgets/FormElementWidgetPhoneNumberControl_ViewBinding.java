/*
 * Connects the phone-number widget to its inflated layout by looking each view up by id and
 * storing it in the widget's package-private fields. It wires the add and retry buttons to the
 * widget's handler methods. unbind reverses all of this once, clearing the fields and detaching
 * the click listeners.
 */
package com.welvenor.android.adio.forms.widgets;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

public class FormElementWidgetPhoneNumberControl_ViewBinding<T extends FormElementWidgetPhoneNumberControl>
    implements Unbinder {
    protected T target;
    private View viewBtnAdd;
    private View viewBtnRetry;

    /**
     * Each findRequiredViewAsType throws when the id is missing or the view has another type. The
     * quoted string names the field in that error.
     */
    public FormElementWidgetPhoneNumberControl_ViewBinding(final T target, View source) {
        this.target = target;

        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'",
            BetterViewAnimator.class);
        target.primaryNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.til_primary_number,
            "field 'primaryNumberInputLayout'", TextInputLayout.class);
        target.primaryNumberEditText = Utils.findRequiredViewAsType(source, R.id.tiet_primary_number,
            "field 'primaryNumberEditText'", TextInputEditText.class);
        target.descriptionPrimary = Utils.findRequiredViewAsType(source, R.id.tv_description,
            "field 'descriptionPrimary'", TextView.class);
        target.descriptionAdditional = Utils.findRequiredViewAsType(source,
            R.id.tv_additional_description, "field 'descriptionAdditional'",
            TextView.class);
        target.descriptionAdditionalTitle = Utils.findRequiredViewAsType(source,
            R.id.tv_additional_description_title,
            "field 'descriptionAdditionalTitle'", TextView.class);
        target.llAdditionalNumberContainer = Utils.findRequiredViewAsType(source,
            R.id.ll_additional_numbers_container,
            "field 'llAdditionalNumberContainer'", LinearLayout.class);
        target.rvNumbersContainer = Utils.findRequiredViewAsType(source, R.id.rv_numbers_container,
            "field 'rvNumbersContainer'", RecyclerView.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.tv_validation_error_message,
            "field 'errorTextView'", TextView.class);
        View view;
        // btn_add is looked up once, serves both the field and the click handler, and is kept in
        // viewBtnAdd so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_add,
            "field 'btnAddNewPhoneNumber' and method 'onAddPhoneNumberPressed'");
        target.btnAddNewPhoneNumber = Utils.castView(view, R.id.btn_add,
            "field 'btnAddNewPhoneNumber'", Button.class);
        viewBtnAdd = view;
        // ButterKnife's debouncing listener forwards the click to onAddPhoneNumberPressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onAddPhoneNumberPressed();
            }
        });
        // btn_retry only gets a click handler, with no field on the widget. It is kept in
        // viewBtnRetry for unbind.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
        viewBtnRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onRetryPressed();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is nulled at the end of the first.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewAnimator = null;
        target.primaryNumberInputLayout = null;
        target.primaryNumberEditText = null;
        target.descriptionPrimary = null;
        target.descriptionAdditional = null;
        target.descriptionAdditionalTitle = null;
        target.llAdditionalNumberContainer = null;
        target.rvNumbersContainer = null;
        target.errorTextView = null;
        target.btnAddNewPhoneNumber = null;

        // Removing the listeners ends the buttons' references to the anonymous listeners, which
        // hold the target.
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;

        this.target = null;
    }
}
