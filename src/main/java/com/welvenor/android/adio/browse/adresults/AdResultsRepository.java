/*
 * Fetches pages of ad results through JSONResourceApi and converts each JSON:API response into an
 * AdResultsPage. fetchResults builds query parameters from the enabled filters plus an optional
 * search term, while fetchNextResults follows a next link taken from an earlier page. Both map
 * through the same function, so first and later pages are shaped the same way.
 */
package com.welvenor.android.adio.browse.adresults;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.welvenor.android.adio.browse.adresults.aggregation.AggregationMapper;
import com.welvenor.android.adio.browse.adresults.aggregation.AggregationResults;
import com.welvenor.android.adio.forms.filter.model.FilterItem;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.utils.StringUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.functions.Function;

class AdResultsRepository implements AdList {
    private final JSONResourceApi jsonResourceApi;
    private final FormValueCollector formValueCollector;

    /**
     * Converts one response document into a page. Missing links, or a missing next link, give an
     * empty nextLink. Missing meta gives a total of 0 ads and empty aggregations.
     */
    private Function<JSONAPIDocument<List<AdResponse>>, AdResultsPage> mapper = resp -> {
        final String nextLink;
        final int totalAdCount;
        final AggregationResults aggregationResults;

        // Both the links object and its next link are checked before reading the href; an empty
        // string marks that there is no further page.
        if (resp.getLinks() != null && resp.getLinks().getNext() != null) {
            nextLink = resp.getLinks().getNext().getHref();
        } else {
            nextLink = "";
        }

        // Meta is read as AdResultsResponse, which carries the total count and the aggregations.
        AdResultsResponse meta = resp.getMeta(AdResultsResponse.class);

        if (meta != null) {
            totalAdCount = meta.getTotalAdCount();
            aggregationResults = AggregationMapper.toAggregationResults(meta.getAggregations());
        } else {
            totalAdCount = 0;
            aggregationResults = AggregationResults.empty();
        }

        // resp.get() gives the primary data list; each resource becomes one Ad, in order.
        List<Ad> ads = AdResponseMapper.toAds(resp.get());

        return new AdResultsPage(
                ads,
                nextLink,
                totalAdCount,
                aggregationResults
        );
    };

    AdResultsRepository(JSONResourceApi jsonResourceApi, FormValueCollector formValueCollector) {
        this.jsonResourceApi = jsonResourceApi;
        this.formValueCollector = formValueCollector;
    }

    @Override
    public Single<AdResultsPage> fetchResults(String path, String searchTerm, List<FilterItem> filters) {
        final Map<String, String> qParams = buildQueryParams(searchTerm, filters);

        return jsonResourceApi.fetchAdResults(path, qParams)
                .map(mapper);
    }

    @Override
    public Single<AdResultsPage> fetchNextResults(String nextLink) {
        return jsonResourceApi.fetchNextAdResults(nextLink).map(mapper);
    }

    private Map<String, String> buildQueryParams(String searchTerm, List<FilterItem> filters) {
        // The map from collectValues is mutated below, which works because FormValueCollector
        // returns a new HashMap on every call.
        Map<String, String> formValues = formValueCollector.collectValues(filters);

        // A blank term, per StringUtils.isBlank, adds no search key; any other term is sent as
        // given, without trimming. Example: "  " sends nothing, " shoes " sends " shoes ". A
        // filter also named search has its value replaced by the term.
        String trimmedSearchTerm = StringUtils.isBlank(searchTerm) ? null : searchTerm;

        if (trimmedSearchTerm != null)
            formValues.put("search", trimmedSearchTerm);

        return formValues;
    }
}
