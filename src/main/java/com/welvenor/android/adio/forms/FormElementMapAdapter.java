package com.welvenor.android.adio.forms;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.t;
import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.forms.model.FormElement;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

/**
 * Reads and writes a map from element name to FormElement, using the injected instance for each
 * value.
 */
public class FormElementMapAdapter extends t {

    @Inject
    com.google.gson.f_2 gson;

    /**
     * Injection happens in the constructor, so AppComponent must already be set up before this
     * adapter is created.
     */
    public FormElementMapAdapter() {
        AppComponent.getInstance().inject(this);
    }

    @Override
    public void a(JsonWriter out, Object value) throws IOException {
        writeMap(out, (Map<String, FormElement>) value);
    }

    @Override
    public Object b(JsonReader in) throws IOException {
        return readMap(in);
    }

    public void writeMap(JsonWriter out, Map<String, FormElement> value) throws IOException {
        out.beginObject();
        for (Map.Entry<String, FormElement> entry : value.entrySet()) {
            out.name(entry.getKey());
            // Each value is written as already-serialized JSON text. A null text writes JSON null
            // for that key.
            String serialized = gson.a(entry.getValue(), FormElement.class);
            if (serialized == null) {
                out.nullValue();
            } else {
                out.jsonValue(serialized);
            }
        }
        out.endObject();
    }

    public Map<String, FormElement> readMap(JsonReader in) throws IOException {
        TypeToken<Map<String, FormElement>> typeToken = new TypeToken<Map<String, FormElement>>() {};
        Type type = typeToken.b();
        Map<String, FormElement> output = gson.a(in, type);
        return output;
    }

}
