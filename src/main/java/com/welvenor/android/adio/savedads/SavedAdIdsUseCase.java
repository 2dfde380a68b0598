package com.welvenor.android.adio.savedads;

import com.welvenor.android.adio.common.usecase.SingleResultUseCase;

import io.reactivex.v;
import io.reactivex.w;

import java.util.Set;

public class SavedAdIdsUseCase extends SingleResultUseCase<Set<String>, Void> {
  private final SavedAdsDataSource api;

  public SavedAdIdsUseCase(
      SavedAdsDataSource api,
      v subscribeScheduler,
      v observeScheduler) {
    super(subscribeScheduler, observeScheduler);
    this.api = api;
  }

  /**
   * clear() runs when the Single is built, not when it is subscribed, so it happens even if the
   * result is never subscribed.
   */
  @Override
  protected w<Set<String>> buildSingle(Void params) {
      api.clear();
      // Reduces the saved-ads result to its set of ids through SavedAds.getIds.
      return api.getSavedAds2()
                .c(SavedAds::getIds);
  }
}
