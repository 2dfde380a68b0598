/*
 * Fetches the current saved ads from SavedAdsDataSource and emits only their set of ids as a
 * Single. The use case takes no parameters, and api.clear() runs before getSavedAds each time the
 * use case is built.
 */
package com.welvenor.android.adio.savedads;

import com.welvenor.android.adio.common.usecase.SingleResultUseCase;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.Set;

public class SavedAdIdsUseCase extends SingleResultUseCase<Set<String>, Void> {
  private final SavedAdsDataSource api;

  public SavedAdIdsUseCase(
      SavedAdsDataSource api,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    super(subscribeScheduler, observeScheduler);
    this.api = api;
  }

  @Override
  protected Single<Set<String>> buildUseCase(Void params) {
      api.clear();
      // Reduces the saved-ads result to its set of ids through SavedAds.getAdIds.
      return api.getSavedAds()
                .map(SavedAds::getAdIds);
  }
}
