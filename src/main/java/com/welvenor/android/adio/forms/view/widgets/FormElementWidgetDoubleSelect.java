/*
 * Base widget that opens a two-sided picker dialog when tapped and reports the keys of the chosen
 * options. A subclass must call setDialogData before the user taps; it stores the option list and
 * builds the dialog model from its labels, and without it a tap only logs an error. Each click
 * that passes the throttle builds a new DoubleSelectDialog with the current sort settings. The
 * dialog's result positions are mapped back to Option keys and passed to the listener set through
 * setListener.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.rx.ThrottleFirstTransformer;
import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.forms.view.actions.FormAction;
import com.welvenor.android.adio.forms.view.states.ViewState;
import com.welvenor.android.adio.forms.view.widgets.helperviews.SelectedRangeWidget;
import com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect.DoubleSelectDialog;
import com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect.DoubleSelectModel;
import com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect.SortDirection;
import com.welvenor.android.adio.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class FormElementWidgetDoubleSelect<VE extends FormAction, VS extends ViewState>
    extends BaseMviWidget<VE, VS> {
  protected SelectedRangeWidget rangeWidget;
  /**
   * Filled by ButterKnife.bind in init. setDialogData reads both strings, so binding must happen
   * first, and the constructor makes sure it does.
   */
  @BindString(R.string.adio_select_range_picker_dialog_close_btn_text) String closeBtnText;
  @BindString(R.string.adio_select_range_picker_dialog_confirm_btn_text) String confirmBtnText;
  private OnRangeSelectedListener listener;
  private List<Option> items;
  private SortDirection sortOrder = SortDirection.ASCENDING;
  /**
   * Becomes true only after setSortOrder runs, which separates an explicitly chosen ASCENDING from
   * the field's default; both values go to each new dialog.
   */
  private boolean sortOrderSet = false;
  private DoubleSelectModel dialogData;
  private DoubleSelectDialog dialog;

  /**
   * The dialog's positions index into items, the same list whose labels were handed to the dialog,
   * so position i maps to items.get(i).key. A null position gives a null key: positions 0 and null
   * send (items.get(0).key, null).
   */
  private DoubleSelectDialog.ResultListener selectionListener = (dialog,
                                                                 firstIndex,
                                                                 secondIndex) -> {
    final String fromKey = firstIndex != null ? items.get(firstIndex).key : null;
    final String toKey = secondIndex != null ? items.get(secondIndex).key : null;
    listener.onSelected(fromKey, toKey);
    // Closes the dialog that showDialog stored in the field, not the lambda's own dialog
    // parameter.
    this.dialog.dismiss();
  };

  public FormElementWidgetDoubleSelect(Context context) {
    super(context);
    init();
  }

  private void init() {
    // No-op default, so a selection made before setListener does not reach a null listener.
    listener = OnRangeSelectedListener.NO_OP;

    rangeWidget = new SelectedRangeWidget(getContext());
    rangeWidget.getLeftEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    rangeWidget.getRightEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

    ButterKnife.bind(this);

    // Clicks anywhere on the widget pass through the shared throttling transformer before each one
    // opens the picker.
    com.jakewharton.rxbinding2.view.RxView.clicks(this)
        .compose(ThrottleFirstTransformer.getThrottleTransformer())
        .subscribe(it -> showDialog());
    applyRippleBackground();
  }

  /**
   * Sets the listener that is called with the keys of the selected options.
   * A key is null when nothing is selected on its side.
   */
  protected void setListener(OnRangeSelectedListener listener) {
    this.listener = listener;
  }

  protected void setSortOrder(SortDirection sortOrder) {
    this.sortOrderSet = true;
    this.sortOrder = sortOrder;
  }

  protected void setHintsAndLabels(String leftHint,
                                   String leftLabel,
                                   String rightHint,
                                   String rightLabel) {
    rangeWidget.setLeftHint(leftHint);
    rangeWidget.setLeftLabel(leftLabel);
    rangeWidget.setRightHint(rightHint);
    rangeWidget.setRightLabel(rightLabel);
  }

  protected void setDialogData(String title,
                               String leftLabel,
                               String rightLabel,
                               List<Option> items,
                               Integer barValueFrom,
                               Integer barValueTo) {
    this.items = items;
    List<String> strings = new ArrayList<>();
    // The labels keep the order of items, and the selection listener relies on that order.
    for (Option option : items) {
      strings.add(option.label);
    }
    this.dialogData = new DoubleSelectModel(title,
                                            leftLabel,
                                            rightLabel,
                                            strings,
                                            barValueFrom,
                                            barValueTo,
                                            closeBtnText,
                                            confirmBtnText);
  }

  private void showDialog() {
    if (dialogData == null) {
      timber.log.Timber.e("Cannot show picker dialog because dialogData is null");
    } else {
      // Builds a new dialog for each click and keeps it in the field so the selection listener can
      // dismiss it.
      dialog = new DoubleSelectDialog(getContext(), dialogData, sortOrder, sortOrderSet);
      dialog.setResultListener(selectionListener);
      dialog.show();
    }
  }

  /**
   * Makes the widget clickable and uses the theme's selectableItemBackground as its background.
   */
  private void applyRippleBackground() {
    setClickable(true);
    TypedValue outValue = new TypedValue();
    getContext().getTheme()
        .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
    if (DeviceUtils.isLollipopOrAbove()) {
      setBackgroundResource(outValue.resourceId);
    } else {
      // keep the padding across the background change
      int paddingTop = getPaddingTop();
      int paddingLeft = getPaddingLeft();

      int paddingRight = getPaddingRight();
      int paddingBottom = getPaddingBottom();
      setBackgroundResource(outValue.resourceId);
      setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
  }

  /**
   * Callback that receives the two chosen keys; it has no access modifier, so only code in this
   * package can implement it.
   */
  interface OnRangeSelectedListener {
    OnRangeSelectedListener NO_OP = (from, to) -> { };

    void onSelected(String from, String to);
  }
}
