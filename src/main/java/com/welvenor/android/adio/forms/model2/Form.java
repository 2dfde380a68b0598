/*
 * Parcelable form made of an ordered list of sections. The whole list is written as one Parcel
 * list and read back into a new ArrayList, and equality and hashing follow the section list alone.
 */
package com.welvenor.android.adio.forms.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Form implements Parcelable {

    private List<Section> sections;

    public Form(List<Section> sections) {
        this.sections = sections;
    }

    public List<Section> getSections() {
        return sections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reading constructor must consume exactly this one list, in the same position, for
        // the parcel to round-trip.
        dest.writeList(this.sections);
    }

    protected Form(Parcel in) {
        this.sections = new ArrayList<>();
        // Passing Section's class loader lets the Parcel find Section's CREATOR when rebuilding
        // each element.
        in.readList(this.sections, Section.class.getClassLoader());
    }

    public static final Creator<Form> CREATOR = new Creator<Form>() {
        @Override
        public Form createFromParcel(Parcel source) {
            return new Form(source);
        }

        @Override
        public Form[] newArray(int size) {
            return new Form[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // Form.
        if (o == null || getClass() != o.getClass()) return false;

        Form form = (Form) o;

        return sections != null ? sections.equals(form.sections) : form.sections == null;

    }

    @Override
    public int hashCode() {
        return sections != null ? sections.hashCode() : 0;
    }
}
