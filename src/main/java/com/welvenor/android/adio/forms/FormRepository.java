/*
 * Loads a form's payload, identified by a resource uid, a field group id and a form uid. It tries
 * an in-memory map first and then the network, and reports each non-null payload to a
 * ResultListener on the Android main thread. The network path zips the form-elements call and the
 * form-layout call into one FormPayload and caches it under the key that the memory lookup reads.
 * Later loads of the same three ids are therefore answered from memory first. logSource writes a
 * debug log line saying which source had data. The code uses RxJava 1 types.
 */
package com.welvenor.android.adio.forms;

import com.welvenor.android.adio.forms.model2.Tab;
import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.callback.ResultListener;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class FormRepository {

    /**
     * Lives as long as this repository; entries are replaced on each network load and never
     * removed.
     */
    private Map<String, FormPayload> cache;
    private final ResourceApi resourceApi;

    public FormRepository(ResourceApi resourceApi) {
        this.resourceApi = resourceApi;
        cache = new HashMap<>();
    }

    public void load(String resourceUid, String fieldGroupId, String formUid, ResultListener<FormPayload> listener) {
        // concat subscribes to the network only after the memory source completes. On a cache hit,
        // the listener therefore gets the cached payload first and the fresh one after it. For
        // example, a second load of the same ids calls onResult twice. A miss emits null, which
        // the filter drops.
        Observable.concat(loadFromMemory(resourceUid, fieldGroupId, formUid),
                     loadFromNetwork(resourceUid, fieldGroupId, formUid))
                  .filter(f -> f != null)
                  .subscribeOn(rx.schedulers.Schedulers.io())
                  .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<FormPayload>() {
                      @Override
                      public void onCompleted() {
                          // do nothing
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Any error, including a network failure after a cached hit, calls the
                          // listener's onComplete; normal completion calls nothing.
                          if (listener != null) {
                              listener.onComplete();
                          }
                      }

                      @Override
                      public void onNext(FormPayload formPayload) {
                          handlePayload(formPayload);
                      }

                      public void handlePayload(FormPayload formPayload) {
                          if (listener != null) {
                              listener.onResult(formPayload);
                          }
                      }
                  });
    }

    private Observable<FormPayload> loadFromMemory(final String resourceUid, final String fieldGroupId, final String formUid) {
        return Observable.create(new Observable.OnSubscribe<FormPayload>() {
            @Override
            public void call(Subscriber<? super FormPayload> subscriber) {
                // cache.get gives null on a miss; RxJava 1 lets that null reach the filter in
                // load, after logSource has logged it.
                subscriber.onNext(cache.get(cacheKey(resourceUid, fieldGroupId, formUid)));
                subscriber.onCompleted();
            }
        }).compose(logSource("MEMORY"));
    }

    private Observable<FormPayload> loadFromNetwork(String resourceUid, String fieldGroupId, String formUid) {
        // zip pairs one item from each call. If either call errors, the zipped stream errors and
        // nothing is cached. By position, the getFormElementsObs result becomes sections and the
        // getFormLayoutObs result becomes formElements.
        return Observable.zip(resourceApi.getFormElementsObs(resourceUid, fieldGroupId, formUid),
                            resourceApi.getFormLayoutObs(resourceUid, fieldGroupId, formUid),
                            FormPayload::new)
                         .doOnNext((rx.functions.Action1<FormPayload>) formPayload -> {
                             // Runs before logging and delivery, so the cache already holds the
                             // payload when the listener sees it.
                             FormPayload prev = cache.put(cacheKey(resourceUid, fieldGroupId, formUid), formPayload);
                         })
                         .compose(logSource("NETWORK"));
    }

    private String cacheKey(String resourceUid, String fieldGroupId, String formUid) {
        // Joins the three ids with '-', so "r1", "g2" and "f3" give the key "r1-g2-f3".
        return resourceUid + "-" + fieldGroupId + "-" + formUid;
    }

    private Observable.Transformer<FormPayload, FormPayload> logSource(final String sourceName) {
        // Only logs: each item, null included, passes through unchanged.
        return observable -> observable.doOnNext((rx.functions.Action1<FormPayload>) formPayload -> {
            if (formPayload == null) {
                timber.log.Timber.d("%s does not have any data.", sourceName);
            } else {
                timber.log.Timber.d("%s has the data you are looking for!", sourceName);
            }
        });
    }

    /**
     * Holds the two documents one load produces; the constructor sets them and there are no
     * setters.
     */
    public static class FormPayload {
        private DataDocument<JsonResource<FormSection>> sections;
        private DataDocument<JsonResource<Tab>> formElements;

        public FormPayload(DataDocument<JsonResource<FormSection>> sections, DataDocument<JsonResource<Tab>> formElements) {
            this.sections = sections;
            this.formElements = formElements;
        }

        public DataDocument<JsonResource<FormSection>> getSections() {
            return sections;
        }

        public DataDocument<JsonResource<Tab>> getFormElements() {
            return formElements;
        }
    }
}
