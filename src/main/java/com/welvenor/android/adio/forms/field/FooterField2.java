/*
 * Form row type that adds no data to BaseFormRow. Its writeToParcel override and Parcel
 * constructor only delegate to the superclass, and CREATOR lets Android rebuild it as a
 * FooterField2.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;

public class FooterField2 extends BaseFormRow {

	public FooterField2() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	protected FooterField2(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<FooterField2> CREATOR = new Parcelable.Creator<FooterField2>() {
		@Override
		public FooterField2 createFromParcel(Parcel source) {
			return new FooterField2(source);
		}

		@Override
		public FooterField2[] newArray(int size) {
			return new FooterField2[size];
		}
	};
}
