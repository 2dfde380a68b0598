/*
 * Describes a picker form element with a placeholder, a label, a callback string and a list of
 * choices wrapped in JsonResource, filled by Gson from the JSON keys named in @SerializedName.
 * writeToParcel writes the superclass data and then placeholder, label, callback and choices, and
 * the protected Parcel constructor reads them back in that order. CREATOR hands that constructor
 * to Android.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.service.JsonResource;

import java.util.List;

public class PickerField extends com.welvenor.android.adio.forms.filter.FormElement {
	@SerializedName("placeholder")
	private String placeholder;
	@SerializedName("label")
	private String label;
	@SerializedName("callback")
	private String callback;
	/**
	 * Typed with com.welvenor.android.adio.forms.FormElement, a different class from the
	 * filter.FormElement that PickerField extends, and parcelled by
	 * FormParcels.writeForms/readForms.
	 */
	@SerializedName("choices")
	private List<JsonResource<FormElement>> choices;

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public List<JsonResource<FormElement>> getChoices() {
		return choices;
	}

	public void setChoices(List<JsonResource<FormElement>> choices) {
		this.choices = choices;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.placeholder);
		dest.writeString(this.label);
		dest.writeString(this.callback);
		FormParcels.writeForms(this.choices, dest);
	}

	public PickerField() {
	}

	protected PickerField(Parcel in) {
		super(in);
		this.placeholder = in.readString();
		this.label = in.readString();
		this.callback = in.readString();
		// Read last to match FormParcels.writeForms, which is the last call in writeToParcel.
		this.choices = FormParcels.readForms(in);
	}

	public static final Parcelable.Creator<PickerField> CREATOR = new Parcelable.Creator<PickerField>() {
		@Override
		public PickerField createFromParcel(Parcel source) {
			return new PickerField(source);
		}

		@Override
		public PickerField[] newArray(int size) {
			return new PickerField[size];
		}
	};
}
