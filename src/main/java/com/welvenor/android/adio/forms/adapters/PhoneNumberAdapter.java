/*
 * Edits a growing list of phone numbers, one RecyclerView row per entry, each with an area-code
 * picker, a number field, an optional contact field and a delete button. The adapter owns the
 * choices list of JSON-resource wrappers: addChoice appends a row, the row's delete button removes
 * one, and both then fire the OnChangedListener. Text and area-code edits flow from a row's views
 * into its holder's PhoneNumber, and through setChoice into the resource at the row's current
 * adapter position, without firing the listener. The settings given to the constructor are shared
 * by every row and reapplied on each bind.
 */
package com.welvenor.android.adio.forms.adapters;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ViewFinder;
import com.welvenor.android.adio.utils.ui.SingleSelect;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAdapter extends RecyclerView.Adapter {
  /**
   * Null-object listener, so addChoice and onDelete can call onChanged without a null check;
   * setListener(null) puts it back.
   */
  private static final OnChangedListener NO_OP_LISTENER = () -> {
  };
  private final boolean showContact;
  private final String contactHint;
  private final String defaultAreaCode;
  private final String areaCodeHint;
  private final List<JsonResource<FormElement>> areaCodes;
  private final String phoneNumberHint;
  /**
   * Row data; its size is the row count, and getChoices hands out this same list, so changes made
   * to it from outside reach RecyclerView only if the caller notifies the adapter.
   */
  private List<JsonResource<PhoneNumber>> choices = new ArrayList<>();
  private OnChangedListener listener = NO_OP_LISTENER;
  private Context context;

  public PhoneNumberAdapter(Context context, boolean showContact, String contactHint, String defaultAreaCode, String areaCodeHint, List<JsonResource<FormElement>> areaCodes, String phoneNumberHint) {
    this.context = context;
    this.showContact = showContact;
    this.contactHint = contactHint;
    this.defaultAreaCode = defaultAreaCode;
    this.areaCodeHint = areaCodeHint;
    this.areaCodes = areaCodes;
    this.phoneNumberHint = phoneNumberHint;
  }

  // Adapter callback; delegates to the typed method below
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createPhoneNumberViewHolder(parent, viewType);
  }

  public PhoneNumberViewHolder createPhoneNumberViewHolder(ViewGroup parent, int viewType) {
    return new PhoneNumberViewHolder(LayoutInflater.from(context).inflate(R.layout.adio_phone_number_control, parent, false));
  }

  // Adapter callback; delegates to the typed method below
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindPhoneNumberViewHolder((PhoneNumberViewHolder) holder, position);
  }

  public void bindPhoneNumberViewHolder(PhoneNumberViewHolder holder, int position) {
    // Only the position and the shared settings reach the row; the PhoneNumber stored at that
    // position is not read, so the row's inputs start empty.
    holder.bind(position, showContact, contactHint, defaultAreaCode, areaCodeHint, areaCodes, phoneNumberHint);
  }

  @Override
  public int getItemCount() {
    return choices.size();
  }

  public void addChoice(PhoneNumber phoneNumber) {
    // Every added choice gets the same id and type, so entries are told apart only by their
    // position in the list.
    final JsonResource<PhoneNumber> resource = new JsonResource<>();
    resource.setId("~");
    resource.setType("phoneNumberChoice");
    resource.setAttributes(phoneNumber);
    choices.add(resource);
    // The new element is last, so its index is size - 1; adding to a list of 2 gives size 3 and
    // notifies position 2.
    notifyItemInserted(choices.size() - 1);
    listener.onChanged();
  }

  public List<JsonResource<PhoneNumber>> getChoices() {
    return choices;
  }

  public void setChoice(int position, PhoneNumber phoneNumber) {
    // Replaces only the attributes of the existing wrapper, keeping its id and type; it neither
    // notifies RecyclerView nor calls the listener, so field edits never trigger onChanged.
    // position must be a valid index.
    final JsonResource<PhoneNumber> jsonResource = choices.get(position);
    jsonResource.setAttributes(phoneNumber);
  }

  public void setListener(OnChangedListener listener) {
    if (listener == null) {
      this.listener = NO_OP_LISTENER;
    } else {
      this.listener = listener;
    }
  }

  public interface OnChangedListener {
    void onChanged();
  }

  /**
   * Keeps one PhoneNumber per bound row, created on each bind with selected = true. After the
   * first edit, setChoice makes the resource at the holder's position hold this same instance, so
   * later edits change it directly.
   */
  final class PhoneNumberViewHolder extends RecyclerView.ViewHolder {
    private PhoneNumber choice;

    private SingleSelect areaCodeSelect;
    private TextInputLayout phoneNumberLayout;
    private TextInputEditText phoneNumberInput;
    private TextInputLayout contactLayout;
    private TextInputEditText contactInput;
    private Button deleteButton;

    /**
     * Hint from the last bind, kept so onAreaCodeChanged can show the placeholder again once the
     * area code is cleared.
     */
    private String areaCodeHint;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public PhoneNumberViewHolder(View view) {
      super(view);
      this.areaCodeSelect = (SingleSelect) ViewFinder.findView(view, R.id.ssw_area_code);
      this.phoneNumberLayout = (TextInputLayout) ViewFinder.findView(view, R.id.til_phone_number);
      this.phoneNumberInput = (TextInputEditText) ViewFinder.findView(view, R.id.ss_phone_number);
      this.contactLayout = (TextInputLayout) ViewFinder.findView(view, R.id.til_contact);
      this.contactInput = (TextInputEditText) ViewFinder.findView(view, R.id.et_contact);
      this.deleteButton = (Button) ViewFinder.findView(view, R.id.btn_delete);
    }

    public void bind(int position,
                     boolean showContact,
                     String contactHint,
                     String defaultAreaCode,
                     String areaCodeHint,
                     List<JsonResource<FormElement>> areaCodes,
                     String phoneNumberHint) {
      // The previous bind's change subscriptions are dropped, so each input has one at a time.
      subscriptions.clear();
      // A fresh PhoneNumber per bind, so a recycled holder never carries edits from the row it
      // showed before; after the next edit is written back, the resource at this position holds
      // only what was entered since this bind.
      choice = new PhoneNumber();
      choice.setSelected(true);
      this.areaCodeHint = areaCodeHint;

      contactLayout.setVisibility(showContact ? View.VISIBLE : View.GONE);
      contactLayout.setHint(contactHint);
      contactInput.setText(null);

      // Clearing before setting up the choices again keeps a recycled holder from showing the
      // previous row's pick.
      areaCodeSelect.clearSelection();
      areaCodeSelect.setupWithChoices(areaCodeHint, defaultAreaCode, areaCodes);
      // The picker reports an index into areaCodes, and that entry's label becomes the stored area
      // code; index 0 stores the label of the first entry.
      areaCodeSelect.setListener((index) ->
          onAreaCodeChanged(areaCodes.get(index).getAttributes().getLabel())
      );
      areaCodeSelect.setClearListener(() -> onAreaCodeChanged(null));

      phoneNumberLayout.setHint(phoneNumberHint);
      phoneNumberInput.setText(null);

      deleteButton.setOnClickListener((v) -> onDelete());

      // skip the initial event emitted on subscription
      subscriptions.add(RxTextView.afterTextChangeEvents(contactInput)
          .skip(1)
          .subscribe((Action1<TextViewAfterTextChangeEvent>) event -> onContactChanged(event.editable().toString())));

      // Without skip(1) this subscription would at once call onPhoneNumberChanged with the text
      // just cleared above.
      subscriptions.add(RxTextView.afterTextChangeEvents(phoneNumberInput)
          .skip(1)
          .subscribe((Action1<TextViewAfterTextChangeEvent>) event -> onPhoneNumberChanged(event.editable().toString())));
    }

    public void onDelete() {
      // NO_POSITION means the holder is no longer tied to an adapter position; returning here
      // keeps choices.remove from being called with -1.
      final int adapterPosition = getAdapterPosition();
      if (adapterPosition == RecyclerView.NO_POSITION) {
        return;
      }
      choices.remove(adapterPosition);
      PhoneNumberAdapter.this.notifyItemRemoved(adapterPosition);
      listener.onChanged();
    }

    public void onAreaCodeChanged(String areaCode) {
      // The picker's own hint shows only while no area code is set: null or blank restores
      // areaCodeHint, and any other value blanks it.
      areaCodeSelect.setHint(StringUtils.isBlank(areaCode) ? areaCodeHint : "");
      choice.setAreaCode(areaCode);
      notifyChoiceChanged();
    }

    public void onContactChanged(String contact) {
      choice.setContact(contact);
      notifyChoiceChanged();
    }

    public void onPhoneNumberChanged(String number) {
      choice.setNumber(number);
      notifyChoiceChanged();
    }

    public void notifyChoiceChanged() {
      // An edit that arrives while the row has no position stays only in this holder's choice and
      // is not written into choices.
      final int adapterPosition = getAdapterPosition();
      if (adapterPosition != RecyclerView.NO_POSITION) {
        setChoice(adapterPosition, choice);
      }
    }
  }
}
