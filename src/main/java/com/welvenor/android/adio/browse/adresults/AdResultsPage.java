package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.browse.adresults.aggregation.AggregationResults;

import java.util.List;

/**
 * Representation for one page with ad list items.
 */
public class AdResultsPage {

    /**
     * The document has no next link when nextLink is an empty string, not null.
     */
    private List<Ad> ads;
    private String nextLink;
    /**
     * The repository stores the meta total ad count here, and 0 when meta is missing.
     */
    private int nextPage;
    /**
     * Aggregation results from the response meta, empty when meta is missing.
     */
    private AggregationResults filters;

    public AdResultsPage(
            List<Ad> ads,
            String nextLink,
            int nextPage,
            AggregationResults filters

    ) {
        this.ads = ads;
        this.nextLink = nextLink;
        this.nextPage = nextPage;
        this.filters = filters;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public String getNextLink() {
        return nextLink;
    }

    public int getNextPage() {
        return nextPage;
    }

    public AggregationResults getFilters() {
        return filters;
    }
}
