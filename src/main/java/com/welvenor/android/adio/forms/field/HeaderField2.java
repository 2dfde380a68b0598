/*
 * Form row type with no fields of its own. It inherits writeToParcel, its Parcel constructor reads
 * only the superclass data, and CREATOR rebuilds it as a HeaderField2.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;

public class HeaderField2 extends BaseFormRow {

	public HeaderField2() {
	}

	protected HeaderField2(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<HeaderField2> CREATOR = new Parcelable.Creator<HeaderField2>() {
		public HeaderField2 createFromParcel(Parcel source) {
			return new HeaderField2(source);
		}

		public HeaderField2[] newArray(int size) {
			return new HeaderField2[size];
		}
	};
}
