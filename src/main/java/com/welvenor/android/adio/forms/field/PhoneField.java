/*
 * Describes a phone-number form element. It holds labels, placeholders, hints and description
 * texts for primary, additional and new numbers, plus a callback string, the existing number
 * choices, area code choices, two display flags and an optional cap on additional numbers. Gson
 * fills the fields from the JSON keys given in @SerializedName, and the accessors only store and
 * return them. writeToParcel appends twenty-one values after the superclass data, and the
 * protected Parcel constructor reads them back in exactly that order. Any field that is added,
 * removed or moved must therefore change both methods together.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.service.JsonResource;

import java.util.List;

public class PhoneField extends com.welvenor.android.adio.forms.filter.FormElement {
	@SerializedName("labelPrimary")
	private String labelPrimary;
	@SerializedName("labelAdditional")
	private String labelAdditional;
	@SerializedName("labelNew")
	private String labelNew;
	@SerializedName("labelNewContact")
	private String labelNewContact;
	@SerializedName("placeholderNew")
	private String placeholderNew;
	@SerializedName("placeholderAreaCode")
	private String placeholderAreaCode;
	@SerializedName("placeholderNewContact")
	private String placeholderNewContact;
	@SerializedName("hintAreaCode")
	private String hintAreaCode;
	@SerializedName("hintAdditional")
	private String hintAdditional;
	@SerializedName("hintNew")
	private String hintNew;
	@SerializedName("hintContact")
	private String hintContact;
	@SerializedName("descriptionPrimary")
	private String descriptionPrimary;
	@SerializedName("titleDescriptionPrimary")
	private String titleDescriptionPrimary;
	@SerializedName("descriptionAdditional")
	private String descriptionAdditional;
	@SerializedName("titleDescriptionAdditional")
	private String titleDescriptionAdditional;
	@SerializedName("callback")
	private String callback;
	/**
	 * Existing phone numbers, each wrapped in JsonResource and holding PhoneNumber. They are
	 * parcelled with FormParcels.writeBlocks/readBlocks, not the writeForms/readForms pair used
	 * for areaCodeChoices.
	 */
	@SerializedName("choices")
	private List<JsonResource<PhoneNumber>> choices;
	@SerializedName("showContact")
	private boolean showContact;
	@SerializedName("showFixedPrimary")
	private boolean showFixedPrimary;
	/**
	 * Area code options, typed with com.welvenor.android.adio.forms.FormElement rather than the
	 * filter.FormElement that PhoneField extends.
	 */
	@SerializedName("areaCodeChoices")
	private List<JsonResource<FormElement>> areaCodeChoices;
	/**
	 * Boxed, so a missing JSON key stays null instead of becoming 0; the Parcel code keeps that
	 * null through writeValue/readValue.
	 */
	@SerializedName("maxAdditionalNumbers")
	private Integer maxAdditionalNumbers;

	public String getLabelPrimary() {
		return labelPrimary;
	}

	public void setLabelPrimary(String labelPrimary) {
		this.labelPrimary = labelPrimary;
	}

	public String getLabelAdditional() {
		return labelAdditional;
	}

	public void setLabelAdditional(String labelAdditional) {
		this.labelAdditional = labelAdditional;
	}

	public void setLabelNew(String labelNew) {
		this.labelNew = labelNew;
	}

	public String getPlaceholderNew() {
		return placeholderNew;
	}

	public void setPlaceholderNew(String placeholderNew) {
		this.placeholderNew = placeholderNew;
	}

	public String getPlaceholderAreaCode() {
		return placeholderAreaCode;
	}

	public void setPlaceholderAreaCode(String placeholderAreaCode) {
		this.placeholderAreaCode = placeholderAreaCode;
	}

	public void setHintAreaCode(String hintAreaCode) {
		this.hintAreaCode = hintAreaCode;
	}

	public void setHintAdditional(String hintAdditional) {
		this.hintAdditional = hintAdditional;
	}

	public String getHintNew() {
		return hintNew;
	}

	public void setHintNew(String hintNew) {
		this.hintNew = hintNew;
	}

	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public List<JsonResource<PhoneNumber>> getChoices() {
		return choices;
	}

	public void setChoices(List<JsonResource<PhoneNumber>> choices) {
		this.choices = choices;
	}

	public boolean isShowContact() {
		return showContact;
	}

	public void setShowContact(boolean showContact) {
		this.showContact = showContact;
	}

	public boolean isShowFixedPrimary() {
		return showFixedPrimary;
	}

	public void setShowFixedPrimary(boolean showFixedPrimary) {
		this.showFixedPrimary = showFixedPrimary;
	}

	public List<JsonResource<FormElement>> getAreaCodeChoices() {
		return areaCodeChoices;
	}

	public void setAreaCodeChoices(List<JsonResource<FormElement>> areaCodeChoices) {
		this.areaCodeChoices = areaCodeChoices;
	}

	public Integer getMaxAdditionalNumbers() {
		return maxAdditionalNumbers;
	}

	public void setMaxAdditionalNumbers(Integer maxAdditionalNumbers) {
		this.maxAdditionalNumbers = maxAdditionalNumbers;
	}

	public void setLabelNewContact(String labelNewContact) {
		this.labelNewContact = labelNewContact;
	}

	public String getPlaceholderNewContact() {
		return placeholderNewContact;
	}

	public String getDescriptionPrimary() {
		return descriptionPrimary;
	}

	public void setDescriptionPrimary(String descriptionPrimary) {
		this.descriptionPrimary = descriptionPrimary;
	}

	public String getDescriptionAdditional() {
		return descriptionAdditional;
	}

	public void setDescriptionAdditional(String descriptionAdditional) {
		this.descriptionAdditional = descriptionAdditional;
	}

	public String getTitleDescriptionAdditional() {
		return titleDescriptionAdditional;
	}

	public void setTitleDescriptionAdditional(String titleDescriptionAdditional) {
		this.titleDescriptionAdditional = titleDescriptionAdditional;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass data goes first, which is why the constructor also calls super(in) before
		// its own reads.
		super.writeToParcel(dest, flags);
		dest.writeString(this.labelPrimary);
		dest.writeString(this.labelAdditional);
		dest.writeString(this.labelNew);
		dest.writeString(this.labelNewContact);
		dest.writeString(this.placeholderNew);
		dest.writeString(this.placeholderAreaCode);
		dest.writeString(this.placeholderNewContact);
		dest.writeString(this.hintAreaCode);
		dest.writeString(this.hintAdditional);
		dest.writeString(this.hintNew);
		dest.writeString(this.hintContact);
		dest.writeString(this.descriptionPrimary);
		dest.writeString(this.titleDescriptionPrimary);
		dest.writeString(this.descriptionAdditional);
		dest.writeString(this.titleDescriptionAdditional);
		dest.writeString(this.callback);
		// Written between the strings and the flags, so readBlocks must run at the same point in
		// the constructor.
		FormParcels.writeBlocks(this.choices, dest);
		// Each flag becomes one byte, 1 for true and 0 for false.
		dest.writeByte(this.showContact ? (byte) 1 : (byte) 0);
		dest.writeByte(this.showFixedPrimary ? (byte) 1 : (byte) 0);
		FormParcels.writeForms(this.areaCodeChoices, dest);
		// writeValue records a type tag along with the value, so a null cap is written and read
		// back as null rather than failing on unboxing.
		dest.writeValue(this.maxAdditionalNumbers);
	}

	public PhoneField() {
	}

	protected PhoneField(Parcel in) {
		super(in);
		this.labelPrimary = in.readString();
		this.labelAdditional = in.readString();
		this.labelNew = in.readString();
		this.labelNewContact = in.readString();
		this.placeholderNew = in.readString();
		this.placeholderAreaCode = in.readString();
		this.placeholderNewContact = in.readString();
		this.hintAreaCode = in.readString();
		this.hintAdditional = in.readString();
		this.hintNew = in.readString();
		this.hintContact = in.readString();
		this.descriptionPrimary = in.readString();
		this.titleDescriptionPrimary = in.readString();
		this.descriptionAdditional = in.readString();
		this.titleDescriptionAdditional = in.readString();
		this.callback = in.readString();
		this.choices = FormParcels.readBlocks(in);
		// Any non-zero byte reads as true; writeToParcel only ever writes 0 or 1.
		this.showContact = in.readByte() != 0;
		this.showFixedPrimary = in.readByte() != 0;
		this.areaCodeChoices = FormParcels.readForms(in);
		// Reads the tagged value that writeValue wrote. The cast yields null if null was written,
		// so maxAdditionalNumbers stays unset across parcelling.
		this.maxAdditionalNumbers = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Android rebuilds PhoneField instances through this field; createFromParcel delegates to the
	 * protected constructor.
	 */
	public static final Parcelable.Creator<PhoneField> CREATOR = new Parcelable.Creator<PhoneField>() {
		@Override
		public PhoneField createFromParcel(Parcel source) {
			return new PhoneField(source);
		}

		@Override
		public PhoneField[] newArray(int size) {
			return new PhoneField[size];
		}
	};
}
