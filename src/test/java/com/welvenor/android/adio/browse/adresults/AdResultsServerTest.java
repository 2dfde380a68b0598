/*
 * Calls AdResultsRepository directly over the JSON resource API with a FormValueCollector, once
 * the auth session holds a token. It checks the parsed pages: the matching ads, the next link, the
 * sum of the price histogram, and the fields and highlight style of single ads.
 */
package com.welvenor.android.adio.browse.adresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.browse.adresults.aggregation.HistogramResult;
import com.welvenor.android.adio.forms.filter.model.FilterItem;
import com.welvenor.android.bolha.AppTestBase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ad results with filters, sorting and aggregations, as the results screen's repository asks the stand-in server for them. */
@RunWith(RobolectricTestRunner.class)
public class AdResultsServerTest extends AppTestBase {

    @Test
    public void filteredAndSortedResults() throws Exception {
        // Waits until the session manager has a token before any request is made.
        await(AppComponent.getComponent().getAuthSessionManager()::hasToken);
        FilterItem maxPrice = new FilterItem("price", "price[max]", "6000", "To 6000");
        FilterItem used = new FilterItem("condition", "condition[used]", "1", "Used");
        AdResultsRepository repository = new AdResultsRepository(AppComponent.getComponent().getJsonResourceApi(), new FormValueCollector());

        // In category "1" with an empty term, a maximum price of 6000 and used condition match
        // exactly ads 1002 and 1007, in either order.
        AdResultsPage page = repository.fetchResults("1", "", Arrays.asList(maxPrice, used)).blockingGet();
        assertEquals(2, page.getAds().size());
        for (Ad ad : page.getAds()) {
            // The ad's id is the failure message, so an unexpected ad names itself.
            assertTrue(ad.getId(), Arrays.asList("1002", "1007").contains(ad.getId()));
        }
        // Two ads fit on one page, so the next link is empty.
        assertEquals("", page.getNextLink());
        long counted = 0;
        for (HistogramResult.HistogramResultBucket bucket : ((HistogramResult) page.getFilters().getAggregation("price")).getBuckets()) {
            counted += bucket.getCount();
        }
        // The price buckets count only the matching ads, so their counts sum to the 2 ads
        // returned.
        assertEquals(2, counted);

        FilterItem cheapestFirst = new FilterItem("sort", "sort[price-asc]", "1", "Lowest price first");
        // Category "0" with a null term and sorting by ascending price puts ad 1012 first.
        page = repository.fetchResults("0", null, Arrays.asList(cheapestFirst)).blockingGet();
        assertEquals("1012", page.getAds().get(0).getId());
        Ad golf = page.getAds().stream().filter(ad -> ad.getId().equals("1001")).findFirst().get();
        // The Golf is found by id, since the sort order decides where it lands. Its price is
        // formatted with a dot for thousands and a euro sign, and its first abstract is the
        // condition.
        assertEquals(Arrays.asList("Volkswagen Golf 1.6 TDI", "Ljubljana", "8.900 €", "Used", AdHighlightStyle.HIGHLIGHTED),
            Arrays.asList(golf.getTitle(), golf.getPlace(), golf.getFormattedPrice(), golf.getAbstracts().get(0), golf.getStyle()));
        // The cheapest ad has the normal style, which shows that style differs from ad to ad.
        assertEquals(AdHighlightStyle.NORMAL, page.getAds().get(0).getStyle());
    }
}
