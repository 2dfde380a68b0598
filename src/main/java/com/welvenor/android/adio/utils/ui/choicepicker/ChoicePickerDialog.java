/*
 * Title-less dialog showing a title, a vertical list of form element choices and a close button.
 * onCreate binds the views and builds a ChoicePickerAdapter preselected by selectedValue. Each row
 * tap is forwarded to the listener together with this dialog, so the listener decides whether to
 * dismiss. When a choice matches, the list scrolls to it. The close button only dismisses and
 * calls no listener method.
 */
package com.welvenor.android.adio.utils.ui.choicepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.service.JsonResource;

import java.util.List;

@SuppressWarnings({ "UnnecessaryLocalVariable", "unused" }) public class ChoicePickerDialog
        extends Dialog {

    private final String closeText;
    // Bound by ButterKnife in onCreate; these view fields are null before that call.
    @BindView(R.id.btn_close) Button btnClose;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.rv_choices) RecyclerView rvChoices;
    private final String selectedValue;
    private final String title;
    private final ChoicePickerListener listener;
    private final List<JsonResource<FormElement>> choices;

    public interface ChoicePickerListener {
        void onChoicePicked(Dialog d, JsonResource<FormElement> picked);
    }

    public ChoicePickerDialog(Context context, List<JsonResource<FormElement>> choices,
                              String selectedValue, String title, String closeText,
                              ChoicePickerDialog.ChoicePickerListener listener) {
        super(context);
        this.choices = choices;
        this.selectedValue = selectedValue;
        this.title = title;
        this.closeText = closeText;
        this.listener = listener;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adio_choice_picker_dialog);
        // Binding has to follow setContentView, because it looks the views up in the dialog's
        // content.
        ButterKnife.bind(this);

        tvTitle.setText(title);
        btnClose.setText(closeText);

        final ChoicePickerAdapter adapter =
                new ChoicePickerAdapter(getContext(), choices, selectedValue);
        // The dialog itself is passed along because picking does not dismiss it; the listener can
        // call dismiss on it.
        adapter.setOnChoiceSelectedListener(picked -> listener.onChoicePicked(this, picked));

        rvChoices.setAdapter(adapter);
        rvChoices.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Scrolls only when the constructor matched selectedValue, because scrolling to -1 would
        // be meaningless.
        if (adapter.hasSelection()) {
            rvChoices.scrollToPosition(adapter.getSelectedPosition());
        }
    }

    // Only dismisses; the listener is not told that the dialog closed without a pick.
    @OnClick(R.id.btn_close) public void onClosePressed() {
        this.dismiss();
    }
}
