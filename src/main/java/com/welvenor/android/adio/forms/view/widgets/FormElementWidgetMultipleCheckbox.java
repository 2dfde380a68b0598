/*
 * Checkbox-list widget that renders ExpandableListState and emits ValueAction events. setViewState
 * picks one child of a view animator from the collapsed and loading flags, and only in the
 * remaining case does it fill the checkboxes, the validation message and the label. Checkboxes are
 * rebuilt only when the item count changes; otherwise the existing ones just get their checked
 * flags updated. Each checkbox's changes become events unless the widget is rendering state, and
 * the retry button sends an empty action.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.view.actions.ValueAction;
import com.welvenor.android.adio.forms.view.states.ExpandableListState;
import com.welvenor.android.adio.forms.view.states.ExtendedOptionState;
import com.welvenor.android.adio.forms.view.states.ValidationState;
import com.welvenor.android.adio.forms.view.widgets.helperviews.CheckboxWidget;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays list of options as checkboxes, so you can choose any/multiple checks at the same time.
 * Each checkbox value can be notified of when user interacts with them.
 */
public class FormElementWidgetMultipleCheckbox extends BaseMviWidget<ValueAction, ExpandableListState> {
  @BindView(R.id.ll_checkboxes_container) LinearLayout llCheckboxesContainer;
  @BindView(R.id.ll_extra_container) LinearLayout extraContainer;
  @BindView(R.id.tv_label) TextView tvLabel;
  @BindView(R.id.tv_validation_error_message) TextView validationErrorTextView;
  @BindView(R.id.view_animator) BetterViewAnimator viewAnimator;

  public FormElementWidgetMultipleCheckbox(Context context) {
    super(context);

    init(context);
  }

  @Override
  void setViewState(ExpandableListState data) {
    if (data.collapsed) {
      viewAnimator.setDisplayedChildId(R.id.femc_progress_bar);
    } else {
      if (data.loading) {
        viewAnimator.setDisplayedChildId(R.id.fl_error_layout);
      } else {
        // Only this branch refreshes the choices, validation and label; the other two branches
        // leave whatever was shown before.
        viewAnimator.setDisplayedChildId(R.id.ll_checkboxes_container);
        setChoices(data.items);
        setupValidationState(data.tag);
        setLabel(data.title);
      }
    }
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.adio_form_element_multiple_checkbox, this, true);

    ButterKnife.bind(this);

    setFocusableInTouchMode(true);
  }

  private void setLabel(String labelText) {
    // A blank label is cleared and made INVISIBLE, which keeps its space in the layout.
    if (StringUtils.isBlank((CharSequence) labelText)) {
      tvLabel.setVisibility(INVISIBLE);
      tvLabel.setText("");
    } else {
      tvLabel.setVisibility(VISIBLE);
      tvLabel.setText(labelText);
    }
  }

  private void setChoices(List<ExtendedOptionState> items) {
    // Null counts as no items: with no existing checkboxes nothing changes, and otherwise all of
    // them are removed.
    if (items == null) items = new ArrayList<>();

    // A matching count reuses the checkboxes even if their labels or enabled flags differ. For
    // example, three boxes and three new items only update the checks, while four items rebuild
    // all of them.
    if (hasSameChildCount(items)) {
      updateCheckedStates(items);
    } else {
      llCheckboxesContainer.removeAllViews();

      for (ExtendedOptionState item : items) {
        final CheckboxWidget cb = createCheckbox(item);

        llCheckboxesContainer.addView(cb);
      }
    }
  }

  private void updateCheckedStates(List<ExtendedOptionState> items) {
    // Indexing items by child position relies on the counts matching, which setChoices checks
    // before calling this.
    for (int i = 0; i < llCheckboxesContainer.getChildCount(); i++) {
      ExtendedOptionState item = items.get(i);
      boolean isChecked = ((CheckboxWidget) llCheckboxesContainer.getChildAt(i)).isChecked();
      // Only checkboxes whose flag differs are touched.
      if (item.selected != isChecked) {
        ((CheckboxWidget) llCheckboxesContainer.getChildAt(i)).setChecked(item.selected);
      }
    }
  }

  private boolean hasSameChildCount(List<ExtendedOptionState> items) {
    return llCheckboxesContainer.getChildCount() == items.size();
  }

  private CheckboxWidget createCheckbox(final ExtendedOptionState option) {
    final CheckboxWidget cb = CheckboxWidget.create(getContext(), option.label, option
        .description, option.enabled, option.selected);
    // option is captured, so each event carries this checkbox's option value together with the new
    // flag.
    cb.observeChecked().subscribe(isChecked -> {
      if (!isRenderingState()) {
        eventsSubject.onNext(ValueAction.createFlagged(option.value, isChecked));
      }
    });
    cb.observeText().subscribe(value -> {
      if (!isRenderingState()) {
        eventsSubject.onNext(ValueAction.createText(value));
      }
    });
    return cb;
  }

  private void setupValidationState(ValidationState validation) {
    if (validation.hasError) {
      showValidationError(validation.errorMessage);
    } else {
      hideValidationError();
    }
  }

  private void showValidationError(String message) {
    validationErrorTextView.setVisibility(VISIBLE);
    validationErrorTextView.setText(message);
  }

  private void hideValidationError() {
    validationErrorTextView.setVisibility(GONE);
  }

  @OnClick(R.id.btn_retry) public void onRetryPressed() {
    // Goes through dispatchViewEvent rather than eventsSubject, so no isRenderingState check
    // happens here.
    dispatchViewEvent(ValueAction.createEmpty());
  }
}
