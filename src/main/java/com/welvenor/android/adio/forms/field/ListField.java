/*
 * Describes a list form element with a label, a hint, a callback string and a list of choices,
 * filled from JSON by Gson and passed between Android components as a Parcel. The choices are
 * wrapped in JsonResource and typed with com.welvenor.android.adio.forms.FormElement, a different
 * class from the filter.FormElement this class extends. writeToParcel and the protected
 * constructor move the same four values in the same order after the superclass data, and
 * FormParcels handles the choice list.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.service.JsonResource;

import java.util.List;

public class ListField extends com.welvenor.android.adio.forms.filter.FormElement {
	@SerializedName("label")
	private String label;
	@SerializedName("hint")
	private String hint;
	@SerializedName("callback")
	private String callback;
	@SerializedName("choices")
	private List<JsonResource<FormElement>> choices;

	public ListField() {
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public List<JsonResource<FormElement>> getChoices() {
		return choices;
	}

	public void setChoices(List<JsonResource<FormElement>> choices) {
		this.choices = choices;
	}

	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.label);
		dest.writeString(this.hint);
		dest.writeString(this.callback);
		FormParcels.writeForms(this.choices, dest);
	}

	protected ListField(Parcel in) {
		super(in);
		this.label = in.readString();
		this.hint = in.readString();
		this.callback = in.readString();
		// Must mirror the FormParcels.writeForms call in writeToParcel; the list is read last
		// because it is written last.
		this.choices = FormParcels.readForms(in);
	}

	public static final Parcelable.Creator<ListField> CREATOR = new Parcelable.Creator<ListField>() {
		@Override
		public ListField createFromParcel(Parcel source) {
			return new ListField(source);
		}

		@Override
		public ListField[] newArray(int size) {
			return new ListField[size];
		}
	};
}
