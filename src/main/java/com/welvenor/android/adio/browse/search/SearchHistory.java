/*
 * Holds up to ten recent search terms, newest first, in a list that Gson maps to the JSON key
 * searchTerms.
 */
package com.welvenor.android.adio.browse.search;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class SearchHistory {

  @SerializedName("searchTerms")
  private List<String> terms = new LinkedList<>();

  public List<String> getTerms() {
    return terms;
  }

  public void addTerm(String term) {
    // If term was found, move to front.
    for (int i = 0; i < terms.size(); ++i) {
      if (terms.get(i).equals(term)) {
        terms.remove(i);
      }
    }

    terms.add(0, term);
    // E.g. with ten terms stored, adding a new one gives eleven, and the sublist keeps the first
    // ten, dropping the oldest.
    int size = terms.size() >= 10 ? 10 : terms.size();
    terms = terms.subList(0, size);
  }

    public void removeTerm(int index) {
        terms.remove(index);
    }
}
