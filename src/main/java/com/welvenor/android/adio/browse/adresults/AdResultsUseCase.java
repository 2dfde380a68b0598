/*
 * Loads a follow-up page of ad results from a next link and marks each ad's saved, note and seen
 * state. The login state picks the data sources: logged-in users get the page zipped with saved
 * ads and seen ad ids, others get it zipped with seen ids only. Both schedulers are handed to
 * SingleResultUseCase.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.common.usecase.SingleResultUseCase;
import com.welvenor.android.adio.savedads.SavedAdsDataSource;
import com.welvenor.android.adio.user.SessionManager;

import io.reactivex.Scheduler;
import io.reactivex.Single;

class AdResultsUseCase extends SingleResultUseCase<AdResultsPage, AdResultsUseCase.AdIdParams> {

    private final AdList adList;
    private final SavedAdsDataSource savedAdsDataSource;
    private final SessionManager sessionManager;
    private final SeenAdsRepository seenAdsRepository;

    AdResultsUseCase(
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
    protected Single<AdResultsPage> buildUseCase(AdIdParams pagination) {
        // Single.just evaluates isLoggedIn when the use case is built, not at subscription, so a
        // later login change does not switch the branch of an already built Single.
        return Single.just(sessionManager.isLoggedIn()).flatMap(isLoggedIn -> {
            if (isLoggedIn) {
                // zip waits for all three sources and errors if any one errors; the page is
                // emitted only after saved ads and seen ids have both arrived.
                return Single.zip(
                        adList.fetchNextResults(pagination.nextLink),
                        savedAdsDataSource.getSavedAds(),
                        seenAdsRepository.getSeenAdIds(),
                        SavedAdsStateApplier::applySavedState
                );
            } else {
                // Without a session, saved ads are not fetched, and every ad is marked unsaved
                // with an empty note.
                return Single.zip(
                        adList.fetchNextResults(pagination.nextLink),
                        seenAdsRepository.getSeenAdIds(),
                        SavedAdsStateApplier::applyDismissedState
                );
            }
        });
    }

    /**
     * Carries only the next link from an earlier page; buildUseCase reads the field directly.
     */
    public static final class AdIdParams {
        private String nextLink;

        public AdIdParams(String nextLink) {
            this.nextLink = nextLink;
        }
    }
}
