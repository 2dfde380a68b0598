/*
 * Gson TypeAdapter that writes and reads a map of string keys to FormElement values, and hands
 * each value to an injected Gson. The constructor injects gson through AppComponent, so the
 * component must already be set up before an adapter is created.
 */
package com.welvenor.android.adio.forms;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.forms.adapters2.FormElement;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

public class FormElementMapAdapter extends TypeAdapter {

    @Inject
    Gson gson;

    public FormElementMapAdapter() {
        AppComponent.getComponent().injectFormFragment(this);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // The adapter is raw, so value is cast unchecked; anything other than a Map fails here
        // with ClassCastException.
        writeMap(out, (Map<String, FormElement>) value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return readMap(in);
    }

    public void writeMap(JsonWriter out, Map<String, FormElement> value) throws IOException {
        out.beginObject();
        for (Map.Entry<String, FormElement> entry : value.entrySet()) {
            out.name(entry.getKey());
            // Each value is serialized against FormElement.class, and jsonValue then writes its
            // JSON text into the object unchanged.
            String serialized = gson.toJson(entry.getValue(), FormElement.class);
            if (serialized == null) {
                out.nullValue();
            } else {
                out.jsonValue(serialized);
            }
        }
        out.endObject();
    }

    public Map<String, FormElement> readMap(JsonReader in) throws IOException {
        // The anonymous TypeToken subclass keeps the generic Map<String, FormElement> type at
        // runtime, so gson builds FormElement values instead of raw maps.
        TypeToken<Map<String, FormElement>> typeToken = new TypeToken<Map<String, FormElement>>() {};
        Type type = typeToken.getType();
        Map<String, FormElement> output = gson.fromJson(in, type);
        return output;
    }

}
