/*
 * Form row type that adds no data to BaseFormRow. Its Parcel constructor only reads the superclass
 * data, it inherits writeToParcel, and CREATOR rebuilds it as a SeparatorField2.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;

public class SeparatorField2 extends BaseFormRow {

	public SeparatorField2() {
	}

	protected SeparatorField2(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<SeparatorField2> CREATOR = new Parcelable.Creator<SeparatorField2>() {
		public SeparatorField2 createFromParcel(Parcel source) {
			return new SeparatorField2(source);
		}

		public SeparatorField2[] newArray(int size) {
			return new SeparatorField2[size];
		}
	};
}
