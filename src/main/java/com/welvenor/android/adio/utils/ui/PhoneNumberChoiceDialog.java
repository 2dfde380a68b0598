/*
 * Shows a title-less dialog listing phone number choices in a vertical RecyclerView, with one
 * button labelled by closeText. The listener is handed both to PhoneNumberChoiceAdapter and to the
 * dialog. On a button click the dialog reads the adapter's selection. It calls onChoicesConfirmed
 * if at least one choice is selected and onCancelled otherwise, then dismisses in both cases.
 */
package com.welvenor.android.adio.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.Button;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.forms.adapters.PhoneNumberChoiceAdapter;
import com.welvenor.android.adio.service.JsonResource;

import java.util.List;

public class PhoneNumberChoiceDialog extends Dialog {

    private final List<JsonResource<PhoneNumber>> choices;
    private final String closeText;
    private final PhoneNumberChoiceListener listener;
    /**
     * Created in onCreate; onConfirmClicked dereferences it, which is fine because the button gets
     * its click listener in the same onCreate.
     */
    private PhoneNumberChoiceAdapter adapter;

    public interface PhoneNumberChoiceListener {
        void onChoicesConfirmed(List<JsonResource<PhoneNumber>> selected);

        boolean hasValidSelection();

        void onCancelled();
    }

    public PhoneNumberChoiceDialog(Context context,
                                   List<JsonResource<PhoneNumber>> phoneNumberChoices,
                                   String closeText,
                                   PhoneNumberChoiceDialog.PhoneNumberChoiceListener listener) {
        super(context);
        this.choices = phoneNumberChoices;
        this.closeText = closeText;
        this.listener = listener;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adio_phone_number_choice_picker_dialog);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.wheel_view);
        Button button = (Button) findViewById(R.id.btn_close);
        button.setOnClickListener(v -> PhoneNumberChoiceDialog.this.onConfirmClicked());
        button.setText(closeText);

        adapter = new PhoneNumberChoiceAdapter(getContext(), choices, listener);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void onConfirmClicked() {
        // A null or empty selection is treated the same as cancelling.
        if (adapter.getSelectedChoices() != null && adapter.getSelectedChoices().size() > 0) {
            listener.onChoicesConfirmed(adapter.getSelectedChoices());
        } else {
            listener.onCancelled();
        }
        // Dismisses after either callback, so neither listener method needs to close the dialog.
        dismiss();
    }
}
