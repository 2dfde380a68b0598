/*
 * A HashMap from constraint name to Constraint that can itself be parcelled. writeToParcel hands
 * the whole map to FormParcels.writeParcelableMap, and the Parcel constructor rebuilds it by
 * reading the entries back as Constraint.
 */
package com.welvenor.android.adio.forms.validation;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvenor.android.adio.forms.field.FormParcels;

import java.util.HashMap;

public class ConstraintMap extends HashMap<String, Constraint> implements Parcelable {
    public static final Creator<ConstraintMap> CREATOR = new Creator<ConstraintMap>() {
        @Override
        public ConstraintMap createFromParcel(Parcel in) {
            return new ConstraintMap(in);
        }

        @Override
        public ConstraintMap[] newArray(int size) {
            return new ConstraintMap[size];
        }
    };

    public ConstraintMap() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        FormParcels.writeParcelableMap(this, dest);
    }

    protected ConstraintMap(Parcel in) {
        // The new map starts empty, and the entries read from the parcel are copied in with
        // putAll.
        putAll(FormParcels.readParcelableMap(in, Constraint.class));
    }
}
