package com.welvenor.android.adio.category;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvenor.android.adio.service.JSONResourceApi;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps category slugs to indexes, parsed from the JSON string source.
 */
public class CategoryMapCache {

    private final JSONResourceApi api;
    private final com.d.a.a.e_2<String> stringSource;
    private final Gson gson;

    private Map<String, Integer> index;

    public CategoryMapCache(final JSONResourceApi api,
                            final com.d.a.a.e_2<String> stringSource,
                            final Gson gson) {
        this.api = api;
        this.stringSource = stringSource;
        this.gson = gson;
        // Parsed once here and never reloaded, so later changes to the source are not seen.
        index = loadIndex();
    }

    /**
     * Returns the index stored for the slug, or -1 if there is none.
     */
    public Integer getIndex(final String slug) {
        // A missing slug gives -1, but a slug mapped to null returns null.
        if (index.containsKey(slug)) {
            return index.get(slug);
        } else {
            return -1;
        }
    }

    private Map<String, Integer> loadIndex() {
        final String json = stringSource.a();
        final Type type = new TypeToken<HashMap<String, Integer>>() {
        }.b();
        // Gson returns null for empty input, and getIndex then throws NullPointerException.
        return gson.fromJson(json, type);
    }
}
