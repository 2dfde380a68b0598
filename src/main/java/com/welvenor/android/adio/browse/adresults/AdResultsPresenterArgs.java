/*
 * Bundles the results activity with a grid span count into one value set by the constructor.
 */
package com.welvenor.android.adio.browse.adresults;

public class AdResultsPresenterArgs {
    private AdResultsActivity view;
    private int spanCount;

    public AdResultsPresenterArgs(AdResultsActivity view, int spanCount) {
        this.view = view;
        this.spanCount = spanCount;
    }
}
