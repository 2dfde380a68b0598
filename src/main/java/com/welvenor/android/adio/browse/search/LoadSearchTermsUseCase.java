/*
 * Exposes the repository's stored search terms as a Single-returning use case. The Void argument
 * is unused, and the presenter executes it with null on bind and again after each removal or clear
 * to refresh the history list.
 */
package com.welvenor.android.adio.browse.search;

import com.welvenor.android.adio.common.usecase.SingleResultUseCase;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

class LoadSearchTermsUseCase
        extends SingleResultUseCase<List<String>, Void> {

    private final SearchRepository repository;

    LoadSearchTermsUseCase(
            SearchRepository repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Single<List<String>> buildUseCase(Void term) {
        return repository.loadTerms();
    }
}
