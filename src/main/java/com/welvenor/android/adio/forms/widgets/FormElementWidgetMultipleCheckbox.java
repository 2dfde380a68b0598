/*
 * Shows a labelled list of checkboxes, optionally with a text area on each, plus a number of
 * free-text extra inputs, and reports their state as one ChoiceList. Choices come either inline
 * from the bound field or from ChoicesLoader using the field's callback id, with a progress view
 * while loading and an error view with a retry button. Each list of choices is pushed into
 * renderSubject, whose constructor subscription builds the checkboxes. setValue also subscribes to
 * renderSubject, so a stored value is applied only once checkboxes exist. Any checkbox change
 * republishes the full value through selectionSubject.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.ChoiceList;
import com.welvenor.android.adio.forms.field.ExtrasField;
import com.welvenor.android.adio.forms.filter.fields.SelectElement;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.service.ChoicesLoader;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * Widget with multiple CheckboxFormElementWidget inside
 */
public class FormElementWidgetMultipleCheckbox extends FrameLayout implements FormElementWidget {
  @Inject
  ChoicesLoader service;

  @BindView(R.id.ll_extra_container)
  LinearLayout extraContainer;

  @BindView(R.id.tv_label)
  TextView tvLabel;

  @BindView(R.id.ll_checkboxes_container)
  LinearLayout llCheckboxesContainer;

  @BindView(R.id.view_animator)
  BetterViewAnimator viewAnimator;

  private String formId;
  @BindView(R.id.tv_validation_error_message)
  TextView errorTextView;

  /**
   * Keys are the choice resources themselves; getValue writes each checkbox's state back into its
   * resource.
   */
  private Map<JsonResource<FormElement>, CheckboxFormElementWidget> checkboxViews = new HashMap<>();
  private boolean settingValue;

  /**
   * Being a BehaviorSubject, it hands a new subscriber the most recent update straight away.
   */
  private rx.subjects.BehaviorSubject<ValueUpdate> selectionSubject = rx.subjects.BehaviorSubject.create();
  /**
   * Carries each list of choices to render; as a BehaviorSubject it replays the last list to late
   * subscribers such as setValue.
   */
  private rx.subjects.BehaviorSubject<CheckboxesState> renderSubject;
  private ItemsCallback itemsCallback;

  public FormElementWidgetMultipleCheckbox(Context context) {
    this(context, null);
  }

  public FormElementWidgetMultipleCheckbox(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Select fields show plain checkboxes without extra inputs.
   */
  public static FormElementWidgetMultipleCheckbox createFromSelect(Context context, SelectElement field) {
    FormElementWidgetMultipleCheckbox view = new FormElementWidgetMultipleCheckbox(context);
    view.bindSelect(field);
    return view;
  }

  /**
   * Form extras get checkboxes with text areas plus the configured number of extra text inputs.
   */
  public static FormElementWidgetMultipleCheckbox createFromForm(Context context, ExtrasField extras) {
    FormElementWidgetMultipleCheckbox view = new FormElementWidgetMultipleCheckbox(context);
    view.bindForm(extras);
    return view;
  }

  public FormElementWidgetMultipleCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Injection must come before any load, since getFormElementData calls the injected service.
    AppComponent.getComponent().injectMultipleCheckbox(this);

    LayoutInflater
        .from(context)
        .inflate(R.layout.adio_form_element_multiple_checkbox, this, true);
    ButterKnife.bind(this);
    setFocusableInTouchMode(true);
    // Created and subscribed here, before bindSelect or bindForm can run, so the first render is
    // not missed.
    renderSubject = rx.subjects.BehaviorSubject.create();
    renderSubject.subscribe(state -> {
      renderCheckboxes(state);
    });
  }

  /**
   * Switches from the progress or error view to the list, then adds one checkbox per item after
   * any already in the container.
   */
  private void renderCheckboxes(CheckboxesState state) {
    viewAnimator.setDisplayedChildId(R.id.ll_checkboxes_container);
    for (final JsonResource<FormElement> item : state.items) {
      CheckboxFormElementWidget checkbox = new CheckboxFormElementWidget(getContext());
      if (state.showTextArea) {
        checkbox.setLabelWithTextArea(item.getAttributes().getLabel(), state.label, state.info);
      } else {
        checkbox.setLabelWithConstraints(item.getAttributes().getLabel(), state.info);
      }
      // The initial check state comes from the resource's selected flag.
      checkbox.setChecked(item.getAttributes().isSelected());
      // A change to one checkbox republishes the value of every checkbox, keeping that checkbox's
      // fromSetValue flag.
      checkbox.observeValueChanges().subscribe((ValueUpdate update) -> {
        selectionSubject.onNext(new ValueUpdate(getValue(), update.fromSetValue));
      });
      // Registering the item lets getValue and setValue reach this checkbox through its resource.
      llCheckboxesContainer.addView(checkbox, llCheckboxesContainer.getChildCount());
      checkboxViews.put(item, checkbox);
    }
  }

  public void bindSelect(SelectElement field) {
    tvLabel.setText(field.getLabel());
    bindChoices(field, null, false, field.getConstraints());
  }

  /**
   * The placeholder becomes the text-area label on every checkbox.
   */
  public void bindForm(ExtrasField field) {
    tvLabel.setText(field.getLabel());
    bindChoices(field, field.getPlaceholder(), true, field.getConstraints());

    // Adds getExtrasCount inputs, all with the same hint; a count of zero hides the extras
    // container.
    for (int i = 0; i < field.getExtrasCount(); i++) {
      final TextInputWidget inputWidget = new TextInputWidget(getContext());
      inputWidget.setInputHint(field.getExtrasLabel());
      extraContainer.addView(inputWidget);
    }

    extraContainer.setVisibility(extraContainer.getChildCount() > 0 ? VISIBLE : GONE);
  }

  /**
   * Stores the callback id as formId for loading and retry. With no inline choices, the callback
   * is kept so that a retry reuses the same label, text-area flag and constraints.
   */
  private void bindChoices(SelectElement field, String label, boolean showTextArea, ConstraintMap info) {
    formId = field.getCallback();
    if (field.getChoices() == null || field.getChoices().isEmpty()) {
      itemsCallback = new ItemsCallback(label, showTextArea, info);
      getFormElementData();
    } else {
      renderSubject.onNext(new CheckboxesState(field.getChoices(), label, showTextArea, info));
    }
  }

  private class CheckboxesState {
    List<JsonResource<FormElement>> items;
    String label;
    boolean showTextArea;
    ConstraintMap info;

    public CheckboxesState(List<JsonResource<FormElement>> items, String label, boolean showTextArea, ConstraintMap info) {
      this.items = items;
      this.label = label;
      this.showTextArea = showTextArea;
      this.info = info;
    }
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Syncs each checkbox's state into its resource first, so the returned choices match what is on
   * screen; their order follows HashMap iteration, not display order.
   */
  @Override
  public com.welvenor.android.adio.forms.adapters2.FormElement getValue() {
    for (Map.Entry<JsonResource<FormElement>, CheckboxFormElementWidget> entry : checkboxViews.entrySet()) {
      final JsonResource<FormElement> resource = entry.getKey();
      final CheckboxFormElementWidget widget = entry.getValue();
      final boolean checked = widget.isChecked();
      resource.getAttributes().setSelected(checked);
      // Text-area text is kept only for checked choices; unchecked ones get null text.
      resource.getAttributes().setText(checked ? widget.getTextAreaValue() : null);
    }

    List<JsonResource<FormElement>> choices = new ArrayList<>(checkboxViews.keySet());

    // Extras are appended after the checkbox choices with ids extra0, extra1 and so on. For inputs
    // "red" and "", this yields extra0 selected and extra1 not selected; setValue finds them by
    // the same ids.
    for (int i = 0; i < extraContainer.getChildCount(); i++) {
      TextInputWidget widget = (TextInputWidget) extraContainer.getChildAt(i);
      String value = widget.getCurrentInput();
      final FormElement attributes = new FormElement(value, !StringUtils.isBlank(value));
      final JsonResource<FormElement> resource = new JsonResource("extra" + i, "choice", attributes);
      choices.add(resource);
    }

    return new ChoiceList(choices);
  }

  @Override
  public com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory getDeserializer() {
    return ChoiceList.factory();
  }

  @Override
  public Observable<ValueUpdate> observeValueChanges() {
    return selectionSubject;
  }

  @Override
  public void setValue(com.welvenor.android.adio.forms.adapters2.FormElement element) {
    // Applied once the checkboxes have been rendered
    renderSubject.subscribe(state -> {
      // Runs at once if checkboxes are already rendered, and again on every later render, because
      // the BehaviorSubject replays the latest state.
      settingValue = true;
      // The element must be a ChoiceList or this cast throws.
      ChoiceList choices = (ChoiceList) element;
      for (Map.Entry<JsonResource<FormElement>, CheckboxFormElementWidget> entry : checkboxViews.entrySet()) {
        for (JsonResource<FormElement> c : choices.getChoices()) {
          // Choices are matched by id; a stored choice with no matching checkbox is ignored.
          if (c.getId().equals(entry.getKey().getId())) {
            entry.getValue().setChecked(c.getAttributes().isSelected());
          }
        }
      }

      for (int i = 0; i < extraContainer.getChildCount(); i++) {
        final TextInputWidget widget = (TextInputWidget) extraContainer.getChildAt(i);
        final JsonResource<FormElement> choice = choices.findChoice("extra" + i);

        // Extra inputs with no stored choice keep their current text.
        if (choice != null) {
          widget.setText(choice.getAttributes().getText());
        }
      }

      settingValue = false;
    });
  }

  @Override
  public void showError(String errorMessage) {
    errorTextView.setVisibility(VISIBLE);
    errorTextView.setText(errorMessage);
  }

  @Override
  public void clear() {
    errorTextView.setVisibility(GONE);
  }

  /**
   * Retry repeats the load with the formId and callback saved by bindChoices.
   */
  @OnClick(R.id.btn_retry)
  public void onRetryPressed() {
    getFormElementData();
  }

  /**
   * Shows the progress view, then asks the service to load the choices for formId, reporting to
   * itemsCallback.
   */
  private void getFormElementData() {
    viewAnimator.setDisplayedChildId(R.id.femc_progress_bar);
    service.loadChoices(formId, itemsCallback);
  }

  private class ItemsCallback implements ResultListener<List<JsonResource<FormElement>>> {
    private final String label;
    private final boolean showTextArea;
    private final ConstraintMap info;

    public ItemsCallback(String label, boolean showTextArea, ConstraintMap info) {
      this.label = label;
      this.showTextArea = showTextArea;
      this.info = info;
    }

    @Override
    public void onResult(List<JsonResource<FormElement>> resources) {
      // Loaded choices are rendered through renderSubject, so any pending setValue is applied
      // after them.
      renderSubject.onNext(new CheckboxesState(resources, label, showTextArea, info));
    }

    @Override
    public void onComplete() {
      // Switches to the error layout, which holds the retry button.
      viewAnimator.setDisplayedChildId(R.id.fl_error_layout);
    }
  }
}
