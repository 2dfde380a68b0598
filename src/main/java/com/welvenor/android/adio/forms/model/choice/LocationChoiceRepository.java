/*
 * Serves toggle choices for location paths by fetching raw items from the resource API and keeping
 * them in an in-memory cache owned by each repository instance. Paths are normalised by stripping
 * a leading slash, so "/a" and "a" share one cache entry. On a hit the cached items are reused
 * without a request; on a miss they are fetched and stored on success. Both routes then go through
 * ItemsMapper.
 */
package com.welvenor.android.adio.forms.model.choice;

import com.welvenor.android.adio.forms.MapFormElement;
import com.welvenor.android.adio.forms.mapping.ItemsMapper;
import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.ResourceApi;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationChoiceRepository implements ToggleChoiceRepository {
    private final ResourceApi resourceApi;
    private final LocationCache cache;

    public LocationChoiceRepository(ResourceApi resourceApi) {
        this.resourceApi = resourceApi;
        this.cache = LocationCache.create();
    }

    @Override
    public Single<List<ToggleChoice>> getToggleChoices(String path) {
        final String strippedPath = UrlUtils.stripLeadingSlash(path);

        // A failed fetch stores nothing, so the next call for that path repeats the request.
        return (cache.contains(strippedPath)
                ? Single.just(cache.get(strippedPath))
                : fetchLocationChoices(strippedPath))
                .map(new ItemsMapper());
    }

    private Single<List<JsonResource<MapFormElement>>> fetchLocationChoices(String path) {
        return resourceApi.getLocationChoicesSingle(UrlUtils.stripLeadingSlash(path))
                .map(DataDocument::getData)
                .doOnSuccess(jsonResources -> cache.put(path, jsonResources));
    }

    /**
     * Map wrapper keyed by the stripped path; contains treats a stored null list as absent.
     */
    static class LocationCache {

        private final Map<String, List<JsonResource<MapFormElement>>> entries;

        public LocationCache(final Map<String, List<JsonResource<MapFormElement>>> entries) {
            this.entries = entries;
        }

        public static LocationCache create() {
            return new LocationCache(new HashMap<>());
        }

        public void put(final String key, final List<JsonResource<MapFormElement>> list) {
            entries.put(key, list);
        }

        public boolean contains(final String key) {
            return entries.get(key) != null;
        }

        public List<JsonResource<MapFormElement>> get(final String key) {
            return entries.get(key);
        }
    }

}
