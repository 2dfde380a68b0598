/*
 * Records a chosen search term in history: the presenter wraps the term in SearchTermParams, and
 * this use case hands it to the repository's saveTerm Completable.
 */
package com.welvenor.android.adio.browse.search;

import com.welvenor.android.adio.common.usecase.SingleUseCase;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

class SaveSearchTermUseCase extends
    SingleUseCase<SaveSearchTermUseCase.SearchTermParams> {

  private final SearchRepository repository;

  SaveSearchTermUseCase(
      SearchRepository repository,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    super(subscribeScheduler, observeScheduler);
    this.repository = repository;
  }

  @Override protected Completable buildUseCase(
      SearchTermParams params) {
    // Moving a repeated term to the front and the ten-entry cap both happen in
    // SearchHistory.addTerm, which is reached through the repository.
    return repository.saveTerm(params.term);
  }

  public static final class SearchTermParams {

    private final String term;

    static SearchTermParams of(
        String term) {
      return new SearchTermParams(term);
    }

    private SearchTermParams(
        String term) {
      this.term = term;
    }

    /**
     * Equality compares terms by string content; it reads the other object's term first, so that
     * term must not be null.
     */
    @Override public boolean equals(
        Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof SearchTermParams)) {
        return false;
      }
      return ((SearchTermParams) o).term.equals(term);
    }
  }
}
