/*
 * Asynchronous source of ad result pages: fetchResults queries by category, term and filters;
 * fetchNextResults follows a returned next link.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.List;

interface AdList {

  io.reactivex.Single<AdResultsPage> fetchNextResults(String nextLink);

  io.reactivex.Single<AdResultsPage> fetchResults(String categoryID, String searchTerm, List<FilterItem>
      inputPairs);
}
