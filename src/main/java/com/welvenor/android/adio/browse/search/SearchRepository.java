/*
 * Defines history operations as deferred Rx types: three Completables that change the stored terms
 * and one Single that reads them.
 */
package com.welvenor.android.adio.browse.search;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface SearchRepository {

  Completable saveTerm(String term);

  Completable removeTerm(int index);

  Completable clearHistory();

  Single<List<String>> loadTerms();
}
