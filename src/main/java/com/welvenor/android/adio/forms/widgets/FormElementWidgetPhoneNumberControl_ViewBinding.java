package com.welvenor.android.adio.forms.widgets;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

public class FormElementWidgetPhoneNumberControl_ViewBinding<T extends FormElementWidgetPhoneNumberControl>
    implements Unbinder {
    protected T target;
    /**
     * These keep the views whose click listeners this binding set.
     */
    private View viewBtnAdd;
    private View viewBtnRetry;

    public FormElementWidgetPhoneNumberControl_ViewBinding(final T target, View source) {
        this.target = target;

        // Fields are assigned directly on target, so the widget's bound fields cannot be private.
        target.viewAnimator = b_2.b(source, R.id.view_animator, "field 'viewAnimator'",
            BetterViewAnimator.class);
        target.primaryNumberInputLayout = b_2.b(source, R.id.til_primary_number,
            "field 'primaryNumberInputLayout'", TextInputLayout.class);
        target.primaryNumberEditText = b_2.b(source, R.id.tiet_primary_number,
            "field 'primaryNumberEditText'", TextInputEditText.class);
        target.descriptionPrimary = b_2.b(source, R.id.tv_description,
            "field 'descriptionPrimary'", TextView.class);
        target.descriptionAdditional = b_2.b(source,
            R.id.tv_additional_description, "field 'descriptionAdditional'",
            TextView.class);
        target.descriptionAdditionalTitle = b_2.b(source,
            R.id.tv_additional_description_title,
            "field 'descriptionAdditionalTitle'", TextView.class);
        target.llAdditionalNumberContainer = b_2.b(source,
            R.id.ll_additional_numbers_container,
            "field 'llAdditionalNumberContainer'", LinearLayout.class);
        target.rvNumbersContainer = b_2.b(source, R.id.rv_numbers_container,
            "field 'rvNumbersContainer'", RecyclerView.class);
        target.errorTextView = b_2.b(source, R.id.tv_validation_error_message,
            "field 'errorTextView'", TextView.class);
        View view;
        // btn_add is both a bound field and a click target, so one lookup serves both.
        view = b_2.a(source, R.id.btn_add,
            "field 'btnAddNewPhoneNumber' and method 'onAddPhoneNumberPressed'");
        target.btnAddNewPhoneNumber = b_2.c(view, R.id.btn_add,
            "field 'btnAddNewPhoneNumber'", Button.class);
        viewBtnAdd = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View arg0) {
                target.onAddPhoneNumberPressed();
            }
        });
        // btn_retry has no field; only its click is wired, to onRetryPressed.
        view = b_2.a(source, R.id.btn_retry, "method 'onRetryPressed'");
        viewBtnRetry = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View arg0) {
                target.onRetryPressed();
            }
        });
    }
}
