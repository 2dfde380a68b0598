/*
 * Base for the filter form elements, holding their shared ConstraintMap and writing it first in
 * every parcel. Each subclass must call super.writeToParcel and super(in) before handling its own
 * fields, or reads fall out of step with writes.
 */
package com.welvenor.android.adio.forms.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.validation.ConstraintMap;

public abstract class FormElement implements Parcelable {

    @SerializedName("constraints")
    private ConstraintMap constraints;

    public ConstraintMap getConstraints() {
        return constraints;
    }

    public FormElement() {
    }

    public void setConstraints(ConstraintMap constraints) {
        this.constraints = constraints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.constraints, flags);
    }

    protected FormElement(Parcel in) {
        // The ConstraintMap class loader is passed so that the nested parcelable can be found and
        // rebuilt.
        this.constraints = in.readParcelable(ConstraintMap.class.getClassLoader());
    }
}
