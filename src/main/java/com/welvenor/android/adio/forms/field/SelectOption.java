/*
 * Describes one selectable option as a value/text pair read from JSON by Gson. It is passed
 * between Android components as a Parcel, with value and then text written after the superclass
 * data.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

public class SelectOption extends FormElement {

	/**
	 * Has a getter but no setter, so it is only set by Gson or by the Parcel constructor.
	 */
	@SerializedName("value")
	private String value;
	@SerializedName("text")
	private String text;

	public String getValue() {
		return value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public int describeContents() {
		// Zero means the parcelled data holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.value);
		dest.writeString(this.text);
	}

	public SelectOption() {
	}

	protected SelectOption(Parcel in) {
		super(in);
		this.value = in.readString();
		this.text = in.readString();
	}

	public static final Parcelable.Creator<SelectOption> CREATOR = new Parcelable.Creator<SelectOption>() {
		@Override
		public SelectOption createFromParcel(Parcel source) {
			return new SelectOption(source);
		}

		@Override
		public SelectOption[] newArray(int size) {
			return new SelectOption[size];
		}
	};
}
