/*
 * Fetches the product list for a category, context and ad id. It first looks in an in-memory map
 * and otherwise calls the ResourceApi, caching each network result under the same key. getProducts
 * builds the lookup as an RxJava chain. getProductsAsync runs that chain on the io scheduler and
 * reports through a ResultListener on the Android main thread.
 */
package com.welvenor.android.adio.adprocessing.products;

import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.callback.ResultListener;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleTransformer;

import java.util.HashMap;
import java.util.Map;

public class ProductRepository {
    private final ResourceApi api;
    private final ProductsDataMapper mapper;

    /**
     * Keyed by cacheKey. Entries are only added, never removed, so a result lasts as long as this
     * repository.
     */
    private Map<String, ProductsData> cache;

    /**
     * Wraps a cache hit that may be null, because an RxJava 2 Single cannot emit null.
     */
    class CacheEntry {
        private ProductsData product;

        ProductsData getProduct() {
            return product;
        }

        public CacheEntry(ProductsData product) {
            this.product = product;
        }

        boolean isEmpty() {
            return product == null;
        }
    }

    public ProductRepository(ResourceApi api, ProductsDataMapper mapper) {
        this.api = api;
        this.mapper = mapper;
        cache = new HashMap<>();
    }

    public Single<ProductsData> getProducts(String selectedCategory, String contextName, String adId) {
        // Memory is tried first. firstOrError takes the first non-empty entry and cancels the
        // rest, so the network Single is subscribed only on a cache miss. A network failure
        // reaches the subscriber as an error.
        return Single
                .concat(loadFromMemory(selectedCategory, contextName, adId), loadFromNetwork(selectedCategory, contextName, adId))
                .filter(entry -> !entry.isEmpty())
                .map(CacheEntry::getProduct)
                .firstOrError();
    }

    public void getProductsAsync(String selectedCategory, String contextName, String adId, ResultListener<ProductsData> listener) {
        getProducts(selectedCategory, contextName, adId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableSingleObserver<ProductsData>() {
                    @Override
                    public void onSuccess(ProductsData products) {
                        notifySuccess(products);
                    }

                    private void notifySuccess(ProductsData products) {
                        if (listener != null) {
                            listener.onResult(products);
                        }
                    }

                    // Failures reach the listener as onComplete, which the presenter turns into
                    // the error view. Exactly one of onResult or onComplete runs per call.
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }

    private Single<CacheEntry> loadFromMemory(String selectedCategory, String contextName, String adId) {
        return Single.create((SingleOnSubscribe<CacheEntry>) emitter -> {
            ProductsData product = cache.get(cacheKey(selectedCategory, contextName, adId));
            emitter.onSuccess(new CacheEntry(product));
        }).compose(logSource("MEMORY"));
    }

    private Single<CacheEntry> loadFromNetwork(String selectedCategory, String contextName, String adId) {
        // The cache is written before the result is wrapped, so the next call with the same key is
        // served from memory.
        return api.getCategoryProductsSingle(selectedCategory, contextName, adId)
                .map(MapperFunction.create(mapper))
                .doOnSuccess(products -> cache.put(cacheKey(selectedCategory, contextName, adId), products))
                .map(CacheEntry::new)
                .compose(logSource("NETWORK"));
    }

    private SingleTransformer<CacheEntry, CacheEntry> logSource(final String source) {
        return upstream -> upstream.doOnSuccess(async -> {
            if (async.isEmpty()) {
                timber.log.Timber.d("%s does not have any data.", source);
            } else {
                timber.log.Timber.d("%s has the data you are looking for!", source);
            }
        });
    }

    /**
     * Example: "cars", "home" and "42" give "cars-home-adId42". Null parts appear as the text
     * "null".
     */
    private String cacheKey(String selectedCategory, String contextName, String adId) {
        return selectedCategory + "-" + contextName + "-adId" + adId;
    }

}
