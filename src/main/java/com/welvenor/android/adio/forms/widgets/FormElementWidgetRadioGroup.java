/*
 * Renders a labelled radio group whose buttons come from a ListField's inline choices or, failing
 * that, from ChoicesLoader, and reports the checked choice as a ChoiceWrapper. Both sources feed
 * choicesSubject; its subscriber adds one RadioButton per choice, fills two lookup maps between
 * button view ids and choice ids, checks the preselected choice and then watches checked changes,
 * which push ValueUpdates onto valueSubject. bind() creates those maps, so it must run before
 * choices are emitted, which create() ensures. The view animator switches between progress,
 * content and a layout with a retry button.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.CompoundButtonCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.ChoiceValue;
import com.welvenor.android.adio.forms.adapters2.ChoiceWrapper;
import com.welvenor.android.adio.forms.field.ListField;
import com.welvenor.android.adio.service.ChoicesLoader;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.DeviceUtils;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FormElementWidgetRadioGroup
    extends FrameLayout
    implements FormElementWidget {

  @Inject
  ChoicesLoader formService;

  @BindView(R.id.tv_label)
  TextView tvLabel;

  @BindView(R.id.radio_group)
  RadioGroup radioGroup;

  /**
   * Maps each generated button view id to its choice, so getSelectedChoice can turn the checked id
   * back into a choice.
   */
  private Map<Integer, JsonResource<FormElement>> choicesById;
  /**
   * The inverse lookup from choice id to button view id, used by setValue to check the right
   * button.
   */
  private Map<String, Integer> idsByKey;

  @BindView(R.id.view_animator)
  BetterViewAnimator viewAnimator;

  @BindView(R.id.tv_validation_error_message)
  TextView errorTextView;


  private String elementKey;
  private rx.subjects.BehaviorSubject<FormElementWidget.ValueUpdate> valueSubject =
      rx.subjects.BehaviorSubject.create();

  private List<JsonResource<FormElement>> choices;
  private rx.subjects.BehaviorSubject<List<JsonResource<FormElement>>> choicesSubject;

  private boolean settingValue;

  public FormElementWidgetRadioGroup(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    AppComponent.getComponent().injectRadioGroupWidget(this);
    LayoutInflater.from(context).inflate(R.layout.adio_form_element_radio_group, this,
        true);

    ButterKnife.bind(this);
    setFocusableInTouchMode(true);

    choicesSubject = rx.subjects.BehaviorSubject.create();
    choicesSubject.subscribe((choices) -> {
      this.choices = choices;

      // The loop does not break, so when several choices are flagged selected the last one wins;
      // with flags on choices 0 and 2, index 2 is checked.
      Integer selectedIndex = null;
      for (int i = 0; i < this.choices.size(); i++) {
        JsonResource<FormElement> choice = this.choices.get(i);
        if (choice.getAttributes().isSelected()) {
          selectedIndex = i;
        }

        RadioButton button = createRadioButton(choice.getAttributes());
        if (Build.VERSION.SDK_INT >= 24) {
          button.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        radioGroup.addView(button);

        choicesById.put(button.getId(), choice);
        idsByKey.put(choice.getId(), button.getId());
      }

      if (selectedIndex != null) {
        ((RadioButton) radioGroup.getChildAt(selectedIndex)).setChecked(true);
      }
      // RxBinding's checkedChanges emits the current checked id on subscribe, so one ValueUpdate
      // with the preselected choice, or null, goes out right away, followed by one per change.
      com.jakewharton.rxbinding.widget.RxRadioGroup.checkedChanges(radioGroup)
          .subscribe(integer -> {
            notifyValueChanged();
          });

      viewAnimator.setDisplayedChildId(R.id.ll_content_layout);
    });
  }

  public static FormElementWidgetRadioGroup create(Context context,
                                                   ListField listField) {
    FormElementWidgetRadioGroup widget = new FormElementWidgetRadioGroup(context);
    widget.bind(listField);
    return widget;
  }

  public void bind(ListField listField) {
    elementKey = listField.getCallback();
    tvLabel.setText(listField.getLabel());
    // Created here, before choicesSubject can emit inline choices later in this method, because
    // the subscriber writes into them.
    choicesById = new HashMap<>();
    idsByKey = new HashMap<>();

    List<JsonResource<FormElement>> predefinedElements = listField.getChoices();

    // if valid list comes inline use that
    if (predefinedElements != null && !predefinedElements.isEmpty()) {
      choicesSubject.onNext(predefinedElements);

      // use callback
    } else if (!StringUtils.isBlank(elementKey)) {
      // With neither inline choices nor a key, no buttons are added and no load starts.
      getFormElementData();
    }
  }

  private RadioButton createRadioButton(FormElement
                                            choice) {
    RadioButton rBtn = new RadioButton(getContext());
    // A unique generated id is needed because it serves as the map key and as what RadioGroup
    // reports when checked.
    rBtn.setId(DeviceUtils.generateViewId());
    setupRadioButtonToLabelSpacing(rBtn);
    rBtn.setText(choice.getLabel());
    return rBtn;
  }

  /**
   * Sets the gap between the button and its text as left padding plus equal top and bottom
   * padding. Below API 17 the left padding starts from the view edge, so the drawable's width is
   * added: 8px spacing and a 32px drawable give 40px.
   */
  private void setupRadioButtonToLabelSpacing(RadioButton rBtn) {
    int verticalPadding = getResources()
        .getDimensionPixelSize(R.dimen.adio_form_element_radio_button_vertical_spacing);
    int toLabelPadding = getResources()
        .getDimensionPixelSize(R.dimen.adio_form_element_radio_button_to_label_spacing);

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(rBtn);
      if (buttonDrawable != null) {
        toLabelPadding += buttonDrawable.getIntrinsicWidth();
      }
    }

    rBtn.setPadding(
        toLabelPadding,
        verticalPadding,
        rBtn.getPaddingRight(),
        verticalPadding);
  }

  /**
   * RadioGroup reports -1 when nothing is checked, which makes this return null.
   */
  private JsonResource<FormElement> getSelectedChoice() {
    int radioButtonId = radioGroup.getCheckedRadioButtonId();
    JsonResource<FormElement> formElement = null;
    if (radioButtonId != -1) {
      formElement = choicesById.get(radioButtonId);
    }
    return formElement;
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Returns null when nothing is checked; otherwise it also sets isSelected on the checked
   * choice's own attributes object before wrapping it.
   */
  @Override
  public com.welvenor.android.adio.forms.adapters2.FormElement getValue() {
    JsonResource<FormElement> selectedChoice = getSelectedChoice();
    ChoiceWrapper wrapper = null;
    if (selectedChoice != null) {
      selectedChoice.getAttributes().setSelected(true);
      wrapper = new ChoiceWrapper(new ChoiceValue(selectedChoice));
    }

    return wrapper;
  }

  @Override
  public com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory getDeserializer() {
    return ChoiceWrapper.factory();
  }

  @Override
  public rx.Observable<FormElementWidget.ValueUpdate> observeValueChanges() {
    return valueSubject;
  }

  @Override
  public void setValue(com.welvenor.android.adio.forms.adapters2.FormElement value) {
    // Checking through radioGroup fires checkedChanges while settingValue is true, so that update
    // is marked as programmatic.
    settingValue = true;
    // Only a ChoiceWrapper is accepted; any other FormElement throws ClassCastException.
    ChoiceWrapper wrapper = (ChoiceWrapper) value;
    // Matches on choice id, and only choices already turned into buttons are searched, so calling
    // this before choices arrive checks nothing.
    for (JsonResource<FormElement> choice : choicesById.values()) {
      if (choice.getId().equals(wrapper.getChoice().getChoice().getId())) {
        radioGroup.check(idsByKey.get(choice.getId()));
      }
    }
    settingValue = false;
  }

  @Override
  public void showError(String error) {
    errorTextView.setVisibility(VISIBLE);
    errorTextView.setText(error);
  }

  @Override
  public void clear() {
    // Only hides the error message; the checked button is left as it is.
    errorTextView.setVisibility(GONE);
  }

  private void notifyValueChanged() {
    valueSubject.onNext(new FormElementWidget.ValueUpdate(getValue(), settingValue));
  }

  private ResultListener<List<JsonResource<FormElement>>> fetchCallback =
      new ResultListener<List<JsonResource<FormElement>>>() {
        @Override
        public void onResult(List<JsonResource<FormElement>> choices) {
          choicesSubject.onNext(choices);
        }

        @Override
        public void onComplete() {
          viewAnimator.setDisplayedChildId(R.id.fl_error_layout);
        }
      };

  @OnClick(R.id.btn_retry)
  public void onRetryPressed() {
    getFormElementData();
  }

  /**
   * Shows the progress layout, then loads; fetchCallback feeds results into choicesSubject or
   * switches to the retry layout.
   */
  private void getFormElementData() {
    viewAnimator.setDisplayedChildId(R.id.fl_progress_layout);
    formService.loadChoices(elementKey, fetchCallback);
  }

}
