/*
 * Removes one history entry by position: the presenter wraps the index in RemoveTermParams, and
 * this use case forwards it to the repository's removeTerm Completable.
 */
package com.welvenor.android.adio.browse.search;

import com.welvenor.android.adio.common.usecase.SingleUseCase;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

class RemoveSearchTermUseCase extends SingleUseCase<RemoveSearchTermUseCase.RemoveTermParams> {

    private final SearchRepository repository;

    RemoveSearchTermUseCase(
            SearchRepository repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Completable buildUseCase(RemoveTermParams params) {
        // The index refers to a position in the stored history list, which SearchHistory keeps
        // newest first.
        return repository.removeTerm(params.index);
    }

    public static final class RemoveTermParams {
        private final int index;

        static RemoveTermParams of(int index) {
            return new RemoveTermParams(index);
        }

        private RemoveTermParams(int index) {
            this.index = index;
        }

        /**
         * Two params are equal when they carry the same index; e.g. of(3) equals of(3) even though
         * they are distinct objects.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof RemoveTermParams)) {
                return false;
            }
            return ((RemoveTermParams) o).index == index;
        }
    }
}
