/*
 * Base Rx Function that turns each Result2 into a one-item Observable of the matching LoadStatus,
 * suited to flatMap over ResultStream's output. Subclasses supply onSuccess, which receives the
 * data before SUCCESS is emitted; PROGRESS and ERROR never call it.
 */
package com.welvenor.android.adio.forms.mapping;

import com.welvenor.android.adio.forms.status.LoadStatus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public abstract class StatusHandler<T> implements Function<Result2<T>, Observable<LoadStatus>> {
    @Override
    public Observable<LoadStatus> apply(Result2<T> response) throws Exception {
        return handle(response);
    }

    public Observable<LoadStatus> handle(Result2<T> response) throws Exception {
        switch (response.getStatus()) {
            case PROGRESS:
                return Observable.just(LoadStatus.PROGRESS);
            case ERROR:
                return Observable.just(LoadStatus.ERROR);
            case SUCCESS:
                // Runs synchronously inside handle; if it throws, SUCCESS is not emitted and the
                // exception leaves apply.
                onSuccess(response.getData());
                return Observable.just(LoadStatus.SUCCESS);
        }

        // Reached only for a status the switch doesn't list; a null status fails earlier, at the
        // switch, with NullPointerException.
        throw new IllegalStateException("Unrecognized status: " + response.getStatus());
    }

    public abstract void onSuccess(T data);
}
