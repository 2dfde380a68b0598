package com.welvenor.android.adio.category;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvenor.android.adio.service.JSONResourceApi;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps category slugs to indexes, parsed from the JSON string source and refreshed from the
 * tracking category map of the API.
 */
public class CategoryMapCache {

    private final JSONResourceApi api;
    private final com.f2prateek.rx.preferences2.Preference<String> stringSource;
    private final Gson gson;

    private Map<String, Integer> index;

    public CategoryMapCache(final JSONResourceApi api,
                            final com.f2prateek.rx.preferences2.Preference<String> stringSource,
                            final Gson gson) {
        this.api = api;
        this.stringSource = stringSource;
        this.gson = gson;
        // Parsed here from the stored map, then replaced once the API map has been fetched.
        index = loadIndex();
        fetchIndex();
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
        final String json = stringSource.get();
        final Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // Gson returns null for empty input, and getIndex then throws NullPointerException.
        return gson.fromJson(json, type);
    }

    /**
     * Stores the API's category id to xiti map in the string source and uses it from then on. A
     * failed fetch keeps the stored map.
     */
    private void fetchIndex() {
        api.getTrackingCategoriesMap()
            .subscribeOn(Schedulers.io())
            .subscribe(document -> {
                final Map<String, Integer> fetched = new HashMap<>();
                final List<CategoryMapItem> items = document.get();
                for (CategoryMapItem item : items) {
                    fetched.put(item.getId(), item.getXiti());
                }
                stringSource.set(gson.toJson(fetched));
                index = fetched;
            }, error -> timber.log.Timber.w(error, "Fetching the tracking category map failed"));
    }
}
