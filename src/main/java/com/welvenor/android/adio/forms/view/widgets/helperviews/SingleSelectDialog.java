/*
 * Shows a single-choice list in a dialog without a title bar. onCreate inflates the layout, binds
 * the views, fills the title and close text from the params, and builds an adapter with the
 * params' items and starting selection. Each row press is passed to the choose listener together
 * with this dialog, so the caller decides whether to dismiss it. The close button always dismisses
 * the dialog.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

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

public class SingleSelectDialog extends Dialog {
    @BindView(R.id.btn_close) Button btnClose;
    @BindView(R.id.rv_choices) RecyclerView rvChoices;
    @BindView(R.id.tv_title) TextView tvTitle;

    private final SingleSelectParams params;
    private final ItemChooseListener listener;
    public SingleSelectDialog(final Context context, final SingleSelectParams params,
                              final ItemChooseListener listener) {
        super(context);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adio_choice_picker_dialog);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        tvTitle.setText(params.getTitle());
        btnClose.setText(params.getCloseButtonText());
        final SingleSelectAdapter adapter = new SingleSelectAdapter(getContext(),
                params.getItems(), params.getSelectedPosition());
        // The listener is called without a null check, so the constructor's listener argument must
        // not be null once rows can be pressed.
        adapter.setListener(position -> listener.onItemSelected(this, position));
        rvChoices.setAdapter(adapter);
        rvChoices.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        // The list scrolls to the starting selection only when one exists, which avoids scrolling
        // to -1.
        if (adapter.hasSelection()) {
            rvChoices.scrollToPosition(adapter.getSelectedPosition());
        }
    }

    @OnClick(R.id.btn_close)
    public void onClosePressed() {
        dismiss();
    }

    public interface ItemChooseListener {
        void onItemSelected(Dialog dialog, int position);
    }
}
