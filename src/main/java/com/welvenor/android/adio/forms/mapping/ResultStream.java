/*
 * Wraps a Single list load in an Observable of Result2 updates: PROGRESS first, then SUCCESS with
 * the list, or ERROR when there is nothing to show. The source is awaited with blockingGet inside
 * create, so the subscribing thread waits until the load finishes.
 */
package com.welvenor.android.adio.forms.mapping;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ResultStream<ChoiceType> {

    private Single<List<ChoiceType>> source;

    public ResultStream(Single<List<ChoiceType>> source) {
        this.source = source;
    }

    public Observable<Result2<List<ChoiceType>>> observe() {
        return Observable.create(emitter -> {
            emitter.onNext(new Result2<>(Result2.Status.PROGRESS, null));

            // A failed load is treated like an empty result
            List<ChoiceType> results = source.onErrorReturn(throwable -> new ArrayList<>()).blockingGet();

            // Because errors became an empty list, failed and empty loads both end here as ERROR.
            if (results == null || results.isEmpty()) {
                emitter.onNext(new Result2<>(Result2.Status.ERROR, null));
            } else {
                emitter.onNext(new Result2<>(Result2.Status.SUCCESS, results));
            }
        });
    }
}
