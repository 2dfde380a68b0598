/*
 * Fetches child categories for a user, category id and search flag, answering from an in-memory
 * map before the network. fetchCategories concatenates a memory lookup with an API call, drops
 * null lists and keeps only the first list, so a cached hit means the API is never subscribed.
 * Network results are stored in the map on the way through. Work runs on the io scheduler, and the
 * listener is called on the Android main thread.
 */
package com.welvenor.android.adio.adprocessing.categories;

import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.callback.ResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CategoriesRepository {

  private final ResourceApi api;
  private Map<String, List<Category>> cache;

  public CategoriesRepository(ResourceApi api) {
    this.api = api;
    this.cache = new HashMap<>();
  }

  public void fetchCategories(final String userId, final String categoryId,
      final boolean fromSearch,
      final ResultListener<List<Category>> listener) {
    // Example: a cached list is emitted from memory, take(1) unsubscribes, and the network source
    // never starts. On a cache miss memory emits null, which the filter drops, so the API result
    // becomes the single item.
    Observable.concat(memoryObservable(userId, categoryId, fromSearch),
        networkObservable(userId, categoryId, fromSearch))
        .filter(categories -> categories != null)
        .take(1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<Category>>() {
          @Override
          public void onCompleted() {
          }

          // A failure calls only onComplete and a success calls only onResult; if no non-null list
          // arrives at all, the listener hears nothing.
          @Override
          public void onError(Throwable e) {
            if (listener != null) {
              listener.onComplete();
            }
          }

          @Override
          public void onNext(List<Category> categories) {
            deliver(categories);
          }

          public void deliver(List<Category> categories) {
            if (listener != null) {
              listener.onResult(categories);
            }
          }
        });
  }

  private Observable<List<Category>> memoryObservable(final String userId, final String categoryId,
      final boolean fromSearch) {
    return Observable.create(new Observable.OnSubscribe<List<Category>>() {
      @Override
      public void call(Subscriber<? super List<Category>> subscriber) {
        subscriber.onNext(cache.get(cacheKey(userId, categoryId, fromSearch)));
        subscriber.onCompleted();
      }
    }).compose(logResult("MEMORY"));
  }

  private Observable<List<Category>> networkObservable(final String userId,
      final String categoryId,
      final boolean fromSearch) {
    return api
        .getCategoriesObs(categoryId, userId, fromSearch)
        .map(categoriesResponse -> CategoryMapper.toCategories(categoriesResponse.getData()))
        .doOnNext((Action1<List<Category>>) categories -> cache.put(cacheKey(userId, categoryId, fromSearch), categories))
        .compose(logResult("NETWORK"));
  }

  /**
   * The fromSearch flag arrives as grouped; for user "u1", category "0" and true, the key is
   * "u1-0grouped=true".
   */
  private String cacheKey(String userId, String categoryId, boolean grouped) {
    return userId + "-" + categoryId + "grouped=" + grouped;
  }

  private Observable.Transformer<List<Category>, List<Category>> logResult(final String name) {
    return tObservable -> tObservable.doOnNext(o -> {
      if (o == null) {
        timber.log.Timber.d("%s does not have any data.", name);
      } else {
        timber.log.Timber.d("%s has the data you are looking for!", name);
      }
    });
  }
}
