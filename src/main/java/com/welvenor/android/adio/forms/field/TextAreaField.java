/*
 * Describes a multi-line text form element with a label, a placeholder, an optional row count and
 * a hint, filled by Gson from the JSON keys in @SerializedName. It moves between Android
 * components as a Parcel through writeToParcel, the protected constructor and CREATOR.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

public class TextAreaField extends FormElement {

	@SerializedName("label")
	private String label;
	@SerializedName("placeholder")
	private String placeholder;
	/**
	 * Boxed, so an absent row count stays null; setRows takes an int, so the setter cannot clear
	 * it back to null.
	 */
	@SerializedName("rows")
	private Integer rows;
	@SerializedName("hint")
	private String hint;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public Integer getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the superclass data, then label, placeholder, rows, hint. The Parcel constructor reads
	 * them in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.label);
		dest.writeString(this.placeholder);
		// writeValue keeps a null row count, whereas writeInt would fail when unboxing null.
		dest.writeValue(this.rows);
		dest.writeString(this.hint);
	}

	public TextAreaField() {
	}

	protected TextAreaField(Parcel in) {
		super(in);
		this.label = in.readString();
		this.placeholder = in.readString();
		// The cast returns null when null was written, so the unset state survives parcelling.
		this.rows = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hint = in.readString();
	}

	public static final Parcelable.Creator<TextAreaField> CREATOR = new Parcelable.Creator<TextAreaField>() {
		@Override
		public TextAreaField createFromParcel(Parcel source) {
			return new TextAreaField(source);
		}

		@Override
		public TextAreaField[] newArray(int size) {
			return new TextAreaField[size];
		}
	};
}
