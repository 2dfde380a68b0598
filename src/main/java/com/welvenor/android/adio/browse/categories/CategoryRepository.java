/*
 * Supplies the browse categories: they are fetched from the API once and then served from an
 * in-memory list. A successful network load fills the cache, and later calls find it non-empty and
 * emit it without a request. Each source logs where the data came from. If the network returns an
 * empty list the cache stays empty, so the next call fetches again.
 */
package com.welvenor.android.adio.browse.categories;

import com.welvenor.android.adio.service.JSONResourceApi;

import timber.log.Timber;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import java.util.ArrayList;
import java.util.List;

public class CategoryRepository {

    private JSONResourceApi api;
    private List<Category> cache;

    public CategoryRepository(JSONResourceApi api) {
        this.api = api;
        this.cache = new ArrayList<>();
    }

    public Single<List<Category>> getCategories() {
        // The memory path emits the cache list object itself, not a copy.
        return cache.isEmpty() ? loadFromNetwork() : loadFromMemory().flatMap(it -> Single.just(cache));
    }

    private Single<List<Category>> loadFromMemory() {
        return Single.<List<Category>>create(emitter -> emitter.onSuccess(cache))
                .compose(logSource("MEMORY"));
    }

    private Single<List<Category>> loadFromNetwork() {
        return api.fetchBrowseCategories().flatMap(doc -> Single.just(CategoryMapper.toCategories(doc.get())))
                .doOnSuccess(items -> {
                    // Cleared and then refilled, so the cache holds exactly the latest network
                    // result.
                    cache.clear();
                    cache.addAll(items);
                })
                .compose(logSource("NETWORK"));
    }

    private SingleTransformer<List<Category>, List<Category>> logSource(String source) {
        return single -> single.doOnSuccess(list -> {
            if (list == null) Timber.d("%s does not have any data.", source);
            else Timber.d("%s has data you are looking for!", source);
        });
    }

}
