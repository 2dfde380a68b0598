/*
 * Implements a form widget for picking phone numbers: a read-only primary number, picker controls
 * for choosing among existing numbers, and a RecyclerView of newly entered numbers. bindData sets
 * the views up from a PhoneField, then either pushes the field's inline choices into
 * numbersSubject or loads them through ChoicesLoader. Every list emitted on that subject replaces
 * additionalNumbers and rebuilds visibleNumbers. The picker dialog reports back through
 * onChoicesConfirmed and onCancelled, and the adapter reports through onChanged. These callbacks
 * refresh the add button, and the picker ones also publish an ItemList of selected existing
 * numbers plus new entries on valueSubject. Widgets must be built through create, because only
 * bindData creates the adapter and sets the limits.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.forms.adapters.PhoneNumberAdapter;
import com.welvenor.android.adio.forms.field.PhoneField;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.ItemList;
import com.welvenor.android.adio.service.ChoicesLoader;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.PhoneAdditionalNumberControl;
import com.welvenor.android.adio.utils.ui.PhoneNumberChoiceDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FormElementWidgetPhoneNumberControl extends FrameLayout
    implements PhoneNumberAdapter.OnChangedListener, FormElementWidget,
               PhoneNumberChoiceDialog.PhoneNumberChoiceListener {

    @Inject
    ChoicesLoader formDataService;
    @BindView(R.id.tv_validation_error_message)
    TextView errorTextView;
    @BindView(R.id.til_primary_number)
    TextInputLayout primaryNumberInputLayout;
    @BindView(R.id.tiet_primary_number)
    TextInputEditText primaryNumberEditText;
    @BindView(R.id.tv_additional_description)
    TextView descriptionAdditional;
    @BindView(R.id.tv_additional_description_title)
    TextView descriptionAdditionalTitle;
    @BindView(R.id.tv_description)
    TextView descriptionPrimary;
    @BindView(R.id.btn_add)
    Button btnAddNewPhoneNumber;
    @BindView(R.id.rv_numbers_container)
    RecyclerView rvNumbersContainer;
    @BindView(R.id.ll_additional_numbers_container)
    LinearLayout llAdditionalNumberContainer;
    @BindView(R.id.view_animator)

    BetterViewAnimator viewAnimator;
    /**
     * Holds newly entered numbers. It is created in bindData, and getValue and hasValidSelection
     * read it.
     */
    private PhoneNumberAdapter phoneNumbersAdapter;
    /**
     * The whole list from the latest numbersSubject emission, replaced on each emission. It is
     * null until the first one.
     */
    private List<JsonResource<PhoneNumber>> additionalNumbers;
    /**
     * A BehaviorSubject replays its latest list to later subscribers, so setValue works whether it
     * subscribes before or after the choices arrive.
     */
    private rx.subjects.BehaviorSubject<List<JsonResource<PhoneNumber>>> numbersSubject;
    private rx.subjects.BehaviorSubject<ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();
    /**
     * The loader key, set only when the field has no inline choices. The retry button reuses it.
     */
    private String dataKey;
    /**
     * The same list instance is cleared and refilled in place, and it is handed to each picker
     * control through setupPicker. It excludes the primary number while that number is shown in
     * the fixed field.
     */
    private List<JsonResource<PhoneNumber>> visibleNumbers = new ArrayList<>();
    /**
     * The limit that hasValidSelection compares against new entries plus selected existing
     * numbers.
     */
    private int maxNumbers;
    private boolean primaryNumberVisible;
    private String countryCode;
    /**
     * True only while the setValue callback runs. It is passed along with each ValueUpdate.
     */
    private boolean settingValue;

    public FormElementWidgetPhoneNumberControl(Context context) {
        super(context);
        init(context);
    }

    /**
     * Injection comes first so formDataService exists. Inflating with attach true puts the layout
     * under this FrameLayout before ButterKnife.bind looks the views up by id.
     */
    private void init(Context context) {
        AppComponent.getComponent().injectPhoneNumberControl(this);
        LayoutInflater.from(context)
            .inflate(R.layout.adio_form_element_phone_number_control, this, true);
        ButterKnife.bind(this);
        setFocusableInTouchMode(true);
        numbersSubject = rx.subjects.BehaviorSubject.create();
        // Each list, inline or loaded, leaves the progress or error view and shows the
        // additional-numbers container.
        numbersSubject.subscribe((rx.functions.Action1<List<JsonResource<PhoneNumber>>>) numbers -> {
            viewAnimator.setDisplayedChildId(R.id.ll_additional_numbers_container);
            additionalNumbers = numbers;
            rebuildVisibleNumbers();
        });
    }

    /**
     * The constructor alone leaves the adapter, limits and picker controls unset, so this factory
     * is the way to get a usable widget.
     */
    public static FormElementWidgetPhoneNumberControl create(Context context, PhoneField field) {
        FormElementWidgetPhoneNumberControl control = new FormElementWidgetPhoneNumberControl(context);
        control.bindData(field);
        return control;
    }

    private void bindData(PhoneField field) {
        maxNumbers = field.getMaxAdditionalNumbers();
        primaryNumberInputLayout.setHint(field.getLabelPrimary());
        countryCode = field.getLabelAdditional();
        descriptionPrimary.setText(field.getDescriptionPrimary());
        descriptionAdditionalTitle.setText(field.getTitleDescriptionAdditional());
        descriptionAdditional.setText(field.getDescriptionAdditional());
        primaryNumberVisible = field.isShowFixedPrimary();
        // TYPE_NULL stops the soft keyboard, and the focus and click flags stop editing, so the
        // primary number is display-only.
        primaryNumberEditText.setInputType(InputType.TYPE_NULL);
        primaryNumberEditText.setClickable(false);
        primaryNumberEditText.setLongClickable(false);
        primaryNumberEditText.setFocusable(false);
        primaryNumberEditText.setFocusableInTouchMode(false);

        if (StringUtils.isBlank(field.getTitleDescriptionAdditional())) {
            descriptionAdditionalTitle.setVisibility(GONE);
        }

        if (StringUtils.isBlank(field.getDescriptionAdditional())) {
            descriptionAdditional.setVisibility(GONE);
        }

        // Inline choices are emitted synchronously, so visibleNumbers is filled before the first
        // picker control is added below. When loading, that control may be set up while
        // visibleNumbers is still empty.
        if (field.getChoices() == null || field.getChoices().isEmpty()) {
            dataKey = field.getCallback();
            getFormElementData();
        } else {
            numbersSubject.onNext(field.getChoices());
        }
        phoneNumbersAdapter = new PhoneNumberAdapter(getContext(),
            field.isShowContact(),
            field.getPlaceholderNewContact(),
            field.getHintNew(),
            field.getPlaceholderAreaCode(),
            field.getAreaCodeChoices(),
            field.getPlaceholderNew());
        phoneNumbersAdapter.setListener(this);
        rvNumbersContainer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
            false));
        rvNumbersContainer.setAdapter(phoneNumbersAdapter);
        // Ensures the container has a child at index 0, which updateAddButtonState reads.
        addEmptyNumberControl();
    }

    @OnClick(R.id.btn_add)
    public void onAddPhoneNumberPressed() {
        // Passing null makes addNumber add a blank PhoneNumber, but only while the limit allows
        // it.
        addNumber(null);
    }

    @OnClick(R.id.btn_retry)
    public void onRetryPressed() {
        getFormElementData();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Selected existing numbers come first, then new entries. For example, one selected B and one
     * new entry N give the ItemList [B, N].
     */
    @Override
    public FormElement getValue() {
        List<JsonResource<PhoneNumber>> all = new ArrayList<>();
        all.addAll(getSelectedAdditionalNumbers());
        all.addAll(phoneNumbersAdapter.getChoices());

        return new ItemList(all);

    }

    @Override
    public FormElement.FormElementFactory getDeserializer() {
        return ItemList.factory();
    }

    @Override
    public rx.Observable<ValueUpdate> observeValueChanges() {
        return valueSubject;
    }

    /**
     * The subscription runs at once if a list was already emitted, otherwise on the first
     * emission. It stays subscribed, so it runs again for every later list.
     */
    @Override
    public void setValue(final FormElement value) {
        numbersSubject.subscribe((rx.functions.Action1<List<JsonResource<PhoneNumber>>>) choices -> {
            settingValue = true;

            ItemList numbers = (ItemList)value;

            // Null items leave the current selections and controls untouched.
            if (numbers.getItems() != null) {

                for (JsonResource<PhoneNumber> availableNumber : additionalNumbers) {
                    availableNumber.getAttributes().setSelected(false);
                }

                for (JsonResource<PhoneNumber> number : numbers.getItems()) {
                    for (JsonResource<PhoneNumber> availableNumber : additionalNumbers) {
                        // Matching is by id. Ids missing from additionalNumbers are ignored, and
                        // earlier selections are cleared before matching.
                        if (number.getId().equals(availableNumber.getId())) {
                            availableNumber.getAttributes().setSelected(true);
                        }
                    }
                }

                // Drops the existing picker controls so that setupAdditionalNumbersView rebuilds
                // exactly one per selected number, or one empty control.
                llAdditionalNumberContainer.removeAllViewsInLayout();

                rebuildVisibleNumbers();
                setupAdditionalNumbersView(getSelectedAdditionalNumbers());
            }

            settingValue = false;
        });

    }

    @Override
    public void showError(String error) {
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(error);
    }

    @Override
    public void clear() {
        errorTextView.setVisibility(View.GONE);
    }

    @Override
    public boolean hasValidSelection() {
        // True while there is room for another number. With maxNumbers 3, one new entry and one
        // selected number, 3 > 2 holds. After adding one more entry, 3 > 3 fails and the add
        // button is disabled.
        return maxNumbers > phoneNumbersAdapter.getItemCount() + getSelectedAdditionalNumbersCount();
    }

    /**
     * The published value reads the selected flags in visibleNumbers, not selectedChoices, which
     * is used only to rebuild the controls.
     */
    @Override
    public void onChoicesConfirmed(List<JsonResource<PhoneNumber>> selectedChoices) {
        llAdditionalNumberContainer.removeAllViewsInLayout();
        setupAdditionalNumbersView(selectedChoices);
        notifyValueChanged();
        updateAddButtonState();
    }

    /**
     * Replaces all picker controls with a single empty one, then republishes the value.
     */
    @Override
    public void onCancelled() {
        llAdditionalNumberContainer.removeAllViewsInLayout();
        addEmptyNumberControl();
        notifyValueChanged();
        updateAddButtonState();
    }

    @Override
    public void onChanged() {
        updateAddButtonState();
    }

    /**
     * Assumes child 0 is a PhoneAdditionalNumberControl. bindData and setupAdditionalNumbersView
     * each leave at least one in the container.
     */
    private void updateAddButtonState() {
        PhoneAdditionalNumberControl control = (PhoneAdditionalNumberControl)llAdditionalNumberContainer.getChildAt(0);
        control.updateEnabledState();

        if (hasValidSelection()) {
            btnAddNewPhoneNumber.setEnabled(true);
        } else {
            btnAddNewPhoneNumber.setEnabled(false);
        }
    }

    /**
     * The flag lets observers tell updates made during setValue from user edits.
     */
    private void notifyValueChanged() {
        valueSubject.onNext(new ValueUpdate(getValue(), settingValue));
    }

    /**
     * onResult feeds numbersSubject, which shows the numbers container. onComplete shows the error
     * layout, whose retry button calls getFormElementData again.
     */
    private ResultListener<List<JsonResource<PhoneNumber>>> numbersCallback = new ResultListener
        <List<JsonResource<PhoneNumber>>>() {

        @Override
        public void onResult(List<JsonResource<PhoneNumber>> result) {
            numbersSubject.onNext(result);
        }

        @Override
        public void onComplete() {
            viewAnimator.setDisplayedChildId(R.id.fl_error_layout);
        }
    };

    private void getFormElementData() {
        viewAnimator.setDisplayedChildId(R.id.fl_progress_layout);
        formDataService.loadPhoneNumberChoices(dataKey, numbersCallback);
    }

    /**
     * With [A primary, B, C]: if the primary is shown, the field shows A and visibleNumbers is [B,
     * C]; if hidden, the field is hidden and visibleNumbers is [A, B, C]. Country 44, area 20,
     * number 123 format as "+44 20 123".
     */
    private void rebuildVisibleNumbers() {
        visibleNumbers.clear();

        for (JsonResource<PhoneNumber> availableNumber : additionalNumbers) {

            if (availableNumber.getAttributes().isPrimary()) {
                int visibility = primaryNumberVisible ? View.VISIBLE : View.GONE;
                primaryNumberInputLayout.setVisibility(visibility);
                descriptionPrimary.setVisibility(visibility);
                primaryNumberEditText.setText(String.format("+%s %s %s",
                    availableNumber.getAttributes().getCountryCode(),
                    availableNumber.getAttributes().getAreaCode(),
                    availableNumber.getAttributes().getNumber()));

                if (!primaryNumberVisible) {
                    // Inserted at the front, so a hidden primary number leads the picker list.
                    visibleNumbers.add(0, availableNumber);
                }

            } else {
                visibleNumbers.add(availableNumber);
            }
        }
    }

    /**
     * One pre-filled control per selected number. An empty list still yields one empty control.
     */
    private void setupAdditionalNumbersView(List<JsonResource<PhoneNumber>> selectedNumbers) {
        for (JsonResource<PhoneNumber> number : selectedNumbers) {
            addNumberControl(number.getAttributes());
        }

        if (llAdditionalNumberContainer.getChildCount() == 0) {
            addEmptyNumberControl();
        }
    }

    private void addEmptyNumberControl() {
        PhoneAdditionalNumberControl control = new PhoneAdditionalNumberControl(getContext());
        control.setupPicker(countryCode, visibleNumbers, this);
        llAdditionalNumberContainer.addView(control);
    }

    private void addNumberControl(PhoneNumber number) {
        PhoneAdditionalNumberControl control = new PhoneAdditionalNumberControl(getContext());
        control.setupPicker(countryCode, visibleNumbers, this, number);
        llAdditionalNumberContainer.addView(control);
    }

    private void addNumber(JsonResource<PhoneNumber> number) {
        if (hasValidSelection()) {
            // The maxNumbers check above decides whether anything is added, but the button state
            // is refreshed either way.
            PhoneNumber model = number == null ? new PhoneNumber() : number.getAttributes();
            phoneNumbersAdapter.addChoice(model);
        }
        updateAddButtonState();
    }

    /**
     * Counts only visibleNumbers, so a primary number shown in the fixed field is never counted,
     * even if it is flagged selected.
     */
    private int getSelectedAdditionalNumbersCount() {
        int numbers = 0;
        for (JsonResource<PhoneNumber> number : visibleNumbers) {
            if (number.getAttributes().isSelected()) {
                numbers++;
            }
        }
        return numbers;
    }

    private List<JsonResource<PhoneNumber>> getSelectedAdditionalNumbers() {
        List<JsonResource<PhoneNumber>> numbers = new ArrayList<>();
        for (JsonResource<PhoneNumber> number : visibleNumbers) {
            if (number.getAttributes().isSelected()) {
                numbers.add(number);
            }
        }
        return numbers;
    }
}
