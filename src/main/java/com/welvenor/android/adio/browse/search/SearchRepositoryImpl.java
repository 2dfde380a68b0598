/*
 * Keeps search history in a SearchHistoryStorage, running each operation inside an Rx create
 * block, so nothing touches storage until subscription. Save and remove load the stored history,
 * change it and write it back. Clear writes a fresh empty history without reading first. Load
 * emits the stored term list.
 */
package com.welvenor.android.adio.browse.search;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

class SearchRepositoryImpl implements SearchRepository {

  private final SearchHistoryStorage store;
  /**
   * Each save or remove replaces this with a freshly loaded copy, so earlier in-memory changes are
   * never carried over.
   */
  private SearchHistory history;

  SearchRepositoryImpl(SearchHistoryStorage store) {
    this.store = store;
  }

  @Override public Completable saveTerm(final String term) {
    return Completable.create(new CompletableOnSubscribe() {
      @Override
      public void subscribe(CompletableEmitter emitter) {
        // Loading before every change means the term is added to whatever storage currently holds,
        // including writes made by other operations since the last call.
        history = loadHistory();
        history.addTerm(term);
        saveHistory(history);
        emitter.onComplete();
      }
    });
  }

    @Override
    public Completable removeTerm(final int index) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                history = loadHistory();
                // An index outside the list makes LinkedList.remove throw inside subscribe;
                // Completable.create delivers that to the subscriber as an error, and nothing is
                // saved.
                history.removeTerm(index);
                saveHistory(history);
                emitter.onComplete();
            }
        });
    }

  @Override public Completable clearHistory() {
    return Completable.create(new CompletableOnSubscribe() {
      @Override public void subscribe(CompletableEmitter emitter) {
        // No load is needed here, since the whole stored history is overwritten with an empty term
        // list.
        saveHistory(new SearchHistory());
        emitter.onComplete();
      }
    });
  }

  @Override
  public Single<List<String>> loadTerms() {
    return Single.create(new SingleOnSubscribe<List<String>>() {
      @Override
      public void subscribe(SingleEmitter<List<String>> emitter) {
        emitter.onSuccess(loadHistory().getTerms());
      }
    });
  }

  private SearchHistory loadHistory() {
    return store.getHistory();
  }

  private void saveHistory(
      SearchHistory history) {
    store.saveHistory(history);
  }
}
