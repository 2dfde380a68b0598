/*
 * Single-choice picker. A StateSwitcherWidget wraps a SingleSelectInputLayout, and pressing the
 * field opens a SingleSelectDialog that lists the current options. setViewState feeds the
 * switcher, the field and the dialog model. Choosing an item updates the model's selected index,
 * dismisses the dialog and dispatches a named VisibilityAction with that option's value. Clearing
 * the field dispatches a hide action, and the switcher's retry dispatches a retry action.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.app.Dialog;
import android.content.Context;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.view.actions.VisibilityAction;
import com.welvenor.android.adio.forms.view.states.OptionState;
import com.welvenor.android.adio.forms.view.states.ScreenState;
import com.welvenor.android.adio.forms.view.widgets.helperviews.SingleSelectDialog;
import com.welvenor.android.adio.forms.view.widgets.helperviews.SingleSelectInputLayout;
import com.welvenor.android.adio.forms.view.widgets.helperviews.SingleSelectParams;
import com.welvenor.android.adio.forms.view.widgets.helperviews.StateSwitcherWidget;

import java.util.ArrayList;
import java.util.List;

public class FormElementWidgetSelect extends BaseMviWidget<VisibilityAction, ScreenState> {

    @BindString(R.string.adio_select_picker_dialog_close_btn_text)
    String closeBtnText;

    private StateSwitcherWidget stateSwitcher;
    private SingleSelectInputLayout selectList;

    /**
     * Both fields are replaced on every setViewState. The dialog model is null until the first
     * state, so opening the dialog depends on a state having been rendered.
     */
    private List<OptionState> options;
    private SingleSelectParams selectDialogModel;

    private SingleSelectDialog.ItemChooseListener dialogListener =
            new SingleSelectDialog.ItemChooseListener() {
                @Override
                public void onItemSelected(final Dialog dialog, final int position) {
                    // keep the new selection for the next time the dialog is opened
                    updateSelectedIndex(position);

                    dialog.dismiss();

                    // position indexes the options from the latest state, which also built the
                    // dialog labels, so the two line up.
                    dispatchViewEvent(VisibilityAction.createNamed(options.get(position).value));
                }
            };

    private SingleSelectInputLayout.SelectionListener contentListener =
            new SingleSelectInputLayout.SelectionListener() {
                @Override
                public void onClearPressed() {
                    dispatchViewEvent(VisibilityAction.createHide());
                }

                @Override
                public void onFieldPressed() {
                    showSingleSelectDialog();
                }
            };

    private StateSwitcherWidget.RetryListener retryListener =
            () -> dispatchViewEvent(VisibilityAction.createRetry());

    public FormElementWidgetSelect(final Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // No layout is inflated. Binding here only loads closeBtnText, and the view tree is built
        // in code below.
        ButterKnife.bind(this);

        selectList = new SingleSelectInputLayout(getContext());
        selectList.setListener(contentListener);

        stateSwitcher = new StateSwitcherWidget(getContext());
        stateSwitcher.setRetryListener(retryListener);
        stateSwitcher.getContentContainer().addView(selectList);

        addView(stateSwitcher);
    }

    @Override
    void setViewState(final ScreenState viewState) {
        stateSwitcher.setViewState(viewState.content);

        selectList.setViewState(viewState.header);

        this.options = viewState.items;
        // The first option flagged as selected wins. For example, flags false, true, true give
        // index 1; with none flagged the index stays NO_SELECTION.
        int selectedIndex = SingleSelectParams.NO_SELECTION;

        for (int i = 0; i < options.size(); i++) {
            final OptionState option = options.get(i);
            if (option.selected) {
                selectedIndex = i;
                break;
            }
        }

        // Labels keep the order of options, so a dialog position maps straight back to
        // options.get(position).
        final List<String> labels = new ArrayList<>();
        for (final OptionState option : options) {
            labels.add(option.label);
        }

        // build model for dialog
        selectDialogModel = new SingleSelectParams(
                labels,
                selectedIndex, viewState.subtitle,
                closeBtnText);
    }

    private void showSingleSelectDialog() {
        new SingleSelectDialog(getContext(), selectDialogModel, dialogListener).show();
    }

    private void updateSelectedIndex(final int selectedIndex) {
        // A new params object is built with the same items, title and close text, since only the
        // index changes.
        selectDialogModel = new SingleSelectParams(selectDialogModel.getItems(), selectedIndex,
                selectDialogModel.getTitle(), selectDialogModel.getCloseButtonText());
    }

}
