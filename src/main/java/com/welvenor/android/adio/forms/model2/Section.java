/*
 * Parcelable section of a form: a title plus an ordered list of fallback form elements.
 * writeToParcel flattens the elements into three aligned lists, and the Parcel constructor
 * rebuilds one FallbackElement per position from them. Equality and hashing cover both the title
 * and the item list.
 */
package com.welvenor.android.adio.forms.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;
import com.welvenor.android.adio.service.JsonResource;

import java.util.ArrayList;
import java.util.List;

public class Section implements Parcelable {

    private String title;
    /**
     * Starts empty and is the same live list getItems returns, so additions through addItem or
     * through the returned list both change what is parcelled, compared and indexed.
     */
    private List<FallbackElement<? extends FormElement>> items = new ArrayList<>();

    public Section(String title) {
        this.title = title;
    }

    public void addItem(FallbackElement<? extends FormElement> item) {
        items.add(item);
    }

    public String getTitle() {
        return title;
    }

    public List<FallbackElement<? extends FormElement>> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Items are written as three parallel lists: ids, types and attributes.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        List<String> ids = new ArrayList<>();
        List<String> types = new ArrayList<>();
        List<Object> attrs = new ArrayList<>();

        // Position i of ids, types and attrs always describes the same item; the reader depends on
        // this alignment.
        for (JsonResource item : this.items) {
            ids.add(item.getId());
            types.add(item.getType());
            // Each attribute object is written through Parcel.writeValue by writeList, so it must
            // be a type Parcel can write.
            attrs.add(item.getAttributes());
        }

        // Order title, ids, types, attributes must match the read order in the Parcel constructor
        // exactly.
        dest.writeList(ids);
        dest.writeList(types);
        dest.writeList(attrs);
    }

    protected Section(Parcel in) {
        this.title = in.readString();
        this.items = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<String> types = new ArrayList<>();
        List<FormElement> attrs = new ArrayList<>();
        in.readList(ids, String.class.getClassLoader());
        in.readList(types, String.class.getClassLoader());
        // Attributes are read with FormElement's class loader so their classes can be found when
        // unparcelled.
        in.readList(attrs, FormElement.class.getClassLoader());
        // The id list fixes the item count; position 1, for example, becomes an element with
        // ids[1], types[1] and attrs[1]. Every rebuilt item is a FallbackElement.
        for (int pos = 0; pos < ids.size(); pos++) {
            FallbackElement el = new FallbackElement();
            el.setId(ids.get(pos));
            el.setType(types.get(pos));
            el.setAttributes(attrs.get(pos));
            this.items.add(el);
        }
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Section section = (Section) o;

        // Titles are compared null-safely: two null titles match, while one null title never
        // equals a non-null one.
        if (title != null ? !title.equals(section.title) : section.title != null) return false;
        return items != null ? items.equals(section.items) : section.items == null;

    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        // Standard 31-multiplier combination, so sections with equal title and items hash alike,
        // as equals requires.
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }
}
