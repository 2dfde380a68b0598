/*
 * Loads a page of ad results for a path, search term and filters, then marks each ad's saved, note
 * and seen state. It works like AdResultsUseCase but calls fetchResults instead of
 * fetchNextResults. The login check chooses between zipping the page with saved ads and seen ids,
 * or with seen ids alone.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.common.usecase.SingleResultUseCase;
import com.welvenor.android.adio.forms.filter.model.FilterItem;
import com.welvenor.android.adio.savedads.SavedAdsDataSource;
import com.welvenor.android.adio.user.SessionManager;

import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.Single;

class AdResultsWithSavedUseCase
        extends SingleResultUseCase<AdResultsPage, AdResultsWithSavedUseCase.AdResultsWithSavedParams> {

    private final AdList adList;
    private final SavedAdsDataSource savedAdsDataSource;
    private final SessionManager sessionManager;
    private final SeenAdsRepository seenAdsRepository;

    AdResultsWithSavedUseCase(
            AdList adList,
            SavedAdsDataSource savedAdsDataSource,
            SeenAdsRepository seenAdsRepository,
            SessionManager sessionManager,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler
    ) {
        super(subscribeScheduler, observeScheduler);
        this.adList = adList;
        this.savedAdsDataSource = savedAdsDataSource;
        this.seenAdsRepository = seenAdsRepository;
        this.sessionManager = sessionManager;
    }

    @Override
    protected Single<AdResultsPage> buildUseCase(AdResultsWithSavedParams pagination) {
        // The login state is read when buildUseCase runs, not when the Single is subscribed.
        return Single.just(sessionManager.isLoggedIn()).flatMap(isLoggedIn -> {
            if (isLoggedIn) {
                // All three sources must succeed; zip passes the page, saved ads and seen ids to
                // applySavedState once each has emitted.
                return Single.zip(
                        adList.fetchResults(pagination.path, pagination.searchTerm, pagination.filters),
                        savedAdsDataSource.getSavedAds(),
                        seenAdsRepository.getSeenAdIds(),
                        SavedAdsStateApplier::applySavedState
                );
            } else {
                // Saved ads are skipped for guests; applyDismissedState clears saved and note and
                // sets only the seen flag.
                return Single.zip(
                        adList.fetchResults(pagination.path, pagination.searchTerm, pagination.filters),
                        seenAdsRepository.getSeenAdIds(),
                        SavedAdsStateApplier::applyDismissedState
                );
            }
        });
    }

    /**
     * Path, search term and filters passed unchanged to fetchResults, where the filters become
     * query parameters and a non-blank term becomes the search key.
     */
    public static final class AdResultsWithSavedParams {
        private final String path;
        private final String searchTerm;
        private final List<FilterItem> filters;

        public AdResultsWithSavedParams(String path, String searchTerm, List<FilterItem> filters) {
            this.path = path;
            this.searchTerm = searchTerm;
            this.filters = filters;
        }
    }
}
