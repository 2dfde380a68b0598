package com.welvenor.android.adio.forms.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.service.JsonResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Object used for serialising lists of generic elements when passing the object across
 * Android Component boundaries.
 */
public class FormParcels {

    /**
     * Writes Parcelable objects to a Parcel.
     */
    public static void writeParcelableMap(final Map<String, ? extends Parcelable> map, final Parcel out) {
        // Size goes first so the reader knows how many key and value pairs follow.
        out.writeInt(map.size());
        for (final Map.Entry<String, ? extends Parcelable> entry : map.entrySet()) {
            out.writeString(entry.getKey());
            out.writeParcelable(entry.getValue(), 0);
        }
    }

    /**
     * Reads the parcelable data from the parcel and returns a map containing the data.
     */
    public static <T extends Parcelable> Map<String, T> readParcelableMap(final Parcel in, final Class<T> clazz) {
        final Map<String, T> map = new HashMap<>();
        final int size = in.readInt();
        for (int i = 0; i < size; i++) {
            final String key = in.readString();
            // The class loader of clazz lets the Parcel find the concrete Parcelable class of each
            // value.
            final T value = in.readParcelable(clazz.getClassLoader());
            map.put(key, value);
        }
        return map;
    }

    /**
     * Writes the Form objects to a Parcel.
     */
    public static void writeForms(final List<JsonResource<FormElement>> list, final Parcel out) {
        writeEntries(list, out);
    }


    public static List<JsonResource<FormElement>> readForms(final Parcel in) {
        // we need to retrieve the class loader for the Form class
        return readEntries(in, FormElement.class.getClassLoader());
    }

    /**
     * Writes items to the Parcel Object.
     */
    public static void writeBlocks(final List<JsonResource<PhoneNumber>> list, final Parcel out) {
        writeEntries(list, out);
    }

    public static List<JsonResource<PhoneNumber>> readBlocks(final Parcel in) {
        return readEntries(in, PhoneNumber.class.getClassLoader());
    }

    /**
     * Private method for writing entries to the Parcel.
     *
     * @param entries list of JsonResources to be written to the Parcel.
     */
    private static <T> void writeEntries(List<JsonResource<T>> entries, final Parcel out) {
        // A null list is written as an empty one, so readers always get a list back.
        if (entries == null) {
            timber.log.Timber.d("List was null, initializing it to empty list.");
            entries = new ArrayList<>();
        }

        // Resources are split into three parallel lists; index i in each belongs to the same
        // resource.
        final List<String> ids = new ArrayList<>();
        final List<String> types = new ArrayList<>();
        final List<T> properties = new ArrayList<>();
        for (final JsonResource<T> jsonResource : entries) {
            ids.add(jsonResource.getId());
            types.add(jsonResource.getType());
            properties.add(jsonResource.getAttributes());
        }

        // write objects into the package
        out.writeList(ids);
        out.writeList(types);
        // Attributes go through Parcel.writeValue, so each must be of a type it supports, such as
        // a Parcelable. The order ids, types, properties must match readEntries.
        out.writeList(properties);
    }

    /**
     * Private method for reading entries from the Parcel.
     *
     * @param classLoader ClassLoader for Form type
     */
    private static <T> List<JsonResource<T>> readEntries(final Parcel in, ClassLoader classLoader) {
        // create collections for data
        final List<JsonResource<T>> entries = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        final List<String> types = new ArrayList<>();
        final List<T> properties = new ArrayList<>();

        // retrieve json properties
        in.readList(ids, String.class.getClassLoader());
        // Same order as writeEntries; ids and types are plain strings.
        in.readList(types, String.class.getClassLoader());
        // The caller's class loader is needed to rebuild the attribute objects.
        in.readList(properties, classLoader);

        // create all form objects
        for (int i = 0; i < ids.size(); i++) {
            final JsonResource<T> jsonResource = new JsonResource<>();
            jsonResource.setId(ids.get(i));
            jsonResource.setType(types.get(i));
            jsonResource.setAttributes(properties.get(i));
            entries.add(jsonResource);
        }

        return entries;
    }
}
